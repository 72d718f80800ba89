package ir.dorravo.referrer.internal

import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.referrer.ReferrerStore_Provider

object ReferrerLifecycle_Provider : Provider<ReferrerLifecycle> {
    private lateinit var instance: ReferrerLifecycle
    /**
     * Built on the first call and reused afterwards; get holds no lock.
     */
    override fun get(): ReferrerLifecycle {
        if (!::instance.isInitialized) {
            instance = ReferrerLifecycle(ReferrerStore_Provider.get())
        }
        return instance
    }
}
