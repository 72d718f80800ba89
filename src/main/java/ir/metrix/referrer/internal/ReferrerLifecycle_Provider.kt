/*
 * Keeps one ReferrerLifecycle, built on the first get around the store that ReferrerStore_Provider
 * returns, so every caller waits on the same readiness state.
 */
package ir.metrix.referrer.internal

import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.referrer.ReferrerStore_Provider

object ReferrerLifecycle_Provider : Provider<ReferrerLifecycle> {
    private lateinit var instance: ReferrerLifecycle
    override fun get(): ReferrerLifecycle {
        if (!::instance.isInitialized) {
            instance = ReferrerLifecycle(ReferrerStore_Provider.get())
        }
        return instance
    }
}
