/*
 * Captures the CafeBazaar install referrer through its ReferrerClient and passes the outcome to
 * the shared ReferrerCapturer callbacks, which store it and notify the lifecycle.
 */
package ir.metrix.referrer

import android.content.Context
import ir.metrix.internal.log.Mlog
import ir.metrix.referrer.cafebazaar.ReferrerClient
import ir.metrix.referrer.cafebazaar.ReferrerListener
import ir.metrix.referrer.internal.ReferrerLifecycle

internal class CafeBazaarReferrerCapturer(
    referrerStore: ReferrerStore,
    referrerLifecycle: ReferrerLifecycle,
    context: Context
) : ReferrerCapturer(referrerStore, referrerLifecycle) {
    override val deviceStoreSource = DeviceStoreSourceType.CAFEBAZAAR

    /**
     * Created on the first capture, not when the capturer is built.
     */
    private val referrerClient: ReferrerClient by lazy {
        ReferrerClient(context)
    }

    override fun captureReferrerData() {
        Mlog.debug("Referrer", "Performing ${DeviceStoreSourceType.CAFEBAZAAR} referrer data request")

        // An available result is stored as a success and an unavailable one as a final failure;
        // this capturer makes no retry.
        referrerClient.fetchReferrerData(object : ReferrerListener {
            override fun onAvailable(referrerData: ReferrerData) {
                onReferrerFetchSuccess(referrerData)
            }

            override fun onNotAvailable() {
                onReferrerFetchFail()
            }
        })
    }
}
