package ir.dorravo.referrer.internal

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.LifecycleState
import ir.dorravo.referrer.DeviceStoreSourceType
import ir.dorravo.referrer.ReferrerStore

/**
 * Reached once every store has a stored referrer outcome (found or not); work that needs the
 * referrers waits for it through [waitForReferrerData].
 */
class ReferrerLifecycle internal constructor(private val referrerStore: ReferrerStore) {
    private val referrerState = LifecycleState()

    fun referrerDataRetrieved(sourceType: DeviceStoreSourceType) {
        Mlog.trace("Referrer", "Referrer outcome stored", "Store" to sourceType.name)
        // Checked after each store's outcome; only when all are stored is the state completed,
        // earlier calls just log.
        if (referrerStore.allReferrersRetrieved()) {
            referrerState.complete()
        }
    }

    fun waitForReferrerData(todo: () -> Unit) = referrerState.wait(todo)
}
