package ir.metrix.internal

import ir.metrix.internal.network.NetworkCourier_Provider
import ir.metrix.internal.utils.common.di.Provider

@InternalProvider
internal object ServerConfig_Provider: Provider<ServerConfig> {
    private lateinit var instance: ServerConfig
    override fun get() : ServerConfig {
        if(!::instance.isInitialized) {
            // The first call here also builds the lifecycle, courier and storage singletons if
            // they do not exist yet.
            instance = ServerConfig(
                MetrixGlobalLifecycle_Provider.get(),
                NetworkCourier_Provider.get(),
                MetrixStorage_Provider.get()
            )
        }
        return instance
    }
}
