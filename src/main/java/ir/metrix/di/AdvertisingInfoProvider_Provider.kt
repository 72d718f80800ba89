/*
 * Lets this module's objects receive an AdvertisingInfoProvider through the Provider interface,
 * while the core component remains the one that supplies it.
 */
package ir.metrix.di

import ir.metrix.internal.utils.common.AdvertisingInfoProvider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object AdvertisingInfoProvider_Provider : Provider<AdvertisingInfoProvider> {
    /**
     * No result is cached here, so every call asks the component again.
     */
    override fun get(): AdvertisingInfoProvider {
        return MetrixComponentDependencies.metrixInternalComponent.advertisingInfoProvider()
    }
}
