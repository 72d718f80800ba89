package ir.metrix.internal

import ir.metrix.internal.utils.common.di.Provider

@InternalProvider
internal object MetrixGlobalLifecycle_Provider: Provider<MetrixGlobalLifecycle> {
    private lateinit var instance: MetrixGlobalLifecycle
    override fun get() : MetrixGlobalLifecycle {
        // The same lazy singleton as the other providers, and it is not synchronized.
        if(!::instance.isInitialized) {
            instance = MetrixGlobalLifecycle()
        }
        return instance
    }
}
