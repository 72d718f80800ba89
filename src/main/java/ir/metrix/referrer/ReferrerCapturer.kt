/*
 * Holds the steps shared by all store-specific capturers. Capturing is skipped when the store
 * already has a result, and both success and failure write to ReferrerStore before telling
 * ReferrerLifecycle which source finished.
 */
package ir.metrix.referrer

import ir.metrix.internal.log.Mlog
import ir.metrix.referrer.internal.ReferrerLifecycle

internal abstract class ReferrerCapturer(
    private val referrerStore: ReferrerStore,
    private val referrerLifecycle: ReferrerLifecycle
) {
    abstract val deviceStoreSource: DeviceStoreSourceType

    // Each referrer capturer goes through their own referrer retrieving steps and retry ones.
    abstract fun captureReferrerData()

    fun checkReferrerState() {
        // The lifecycle is notified even when nothing is fetched, so it hears from this source on
        // each check.
        if (referrerStore.referrerRetrieved(deviceStoreSource)) {
            referrerLifecycle.referrerDataRetrieved(deviceStoreSource)
        } else
            captureReferrerData()
    }

    fun onReferrerFetchFail() {
        Mlog.debug("Referrer", "Referrer API not available on the ${deviceStoreSource.name} device Store app.")
        // Storing a failure also sets the retrieved flag, so later checks do not capture a failed
        // source again.
        referrerStore.updateReferrerData(deviceStoreSource, ReferrerData(false, deviceStoreSource.name))
        referrerLifecycle.referrerDataRetrieved(deviceStoreSource)
    }

    fun onReferrerFetchSuccess(referrerData: ReferrerData) {
        Mlog.info("Referrer", "Referrer data of ${deviceStoreSource.name} captured successfully",
            "referrer" to referrerData.referrer,
            "ibt" to referrerData.installBeginTime
        )
        referrerStore.updateReferrerData(deviceStoreSource, referrerData)
        referrerLifecycle.referrerDataRetrieved(deviceStoreSource)
    }
}
