/*
 * Wires AdvertisingInfoProvider to the instance that PlayServiceAdId_Provider returns, so callers
 * of get share one provider and therefore one cached advertising info.
 */
package ir.metrix.internal.utils.common

import ir.metrix.internal.utils.PlayServiceAdId_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Lazily builds one shared instance on the first get; like the other providers it is not
 * synchronized.
 */
object AdvertisingInfoProvider_Provider : Provider<AdvertisingInfoProvider> {
    private lateinit var instance: AdvertisingInfoProvider
    override fun get(): AdvertisingInfoProvider {
        if (!::instance.isInitialized) {
            instance = AdvertisingInfoProvider(
                playServiceAdId = PlayServiceAdId_Provider.get()
            )
        }
        return instance
    }
}
