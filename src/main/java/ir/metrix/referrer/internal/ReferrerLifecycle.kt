/*
 * Tracks whether referrer data is ready. Each store reports its stored outcome through
 * referrerDataRetrieved, and once the store says all outcomes are present, the LifecycleState
 * completes and releases the work handed to waitForReferrerData.
 */
package ir.metrix.referrer.internal

import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.LifecycleState
import ir.metrix.referrer.DeviceStoreSourceType
import ir.metrix.referrer.ReferrerStore

/**
 * Reached once every store has a stored referrer outcome (found or not); work that needs the
 * referrers waits for it through [waitForReferrerData].
 */
class ReferrerLifecycle internal constructor(private val referrerStore: ReferrerStore) {
    private val referrerState = LifecycleState()

    fun referrerDataRetrieved(sourceType: DeviceStoreSourceType) {
        Mlog.trace("Referrer", "Referrer outcome stored", "Store" to sourceType.name)
        // The check runs on every report, so completion comes from whichever store's report finds
        // all outcomes present, in any order.
        if (referrerStore.allReferrersRetrieved()) {
            referrerState.complete()
        }
    }

    fun waitForReferrerData(todo: () -> Unit) = referrerState.wait(todo)
}
