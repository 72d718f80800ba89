/*
 * Lazily builds one EventStore from the config, Moshi and context providers, then returns that
 * same instance on each later call.
 */
package ir.metrix.messaging

import ir.metrix.di.Context_Provider
import ir.metrix.di.MetrixMoshi_Provider
import ir.metrix.internal.MetrixConfig_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object EventStore_Provider : Provider<EventStore> {
    private lateinit var instance: EventStore
    override fun get(): EventStore {
        if (!::instance.isInitialized) {
            // The first get runs the store's init, which starts its debounced writer.
            instance = EventStore(
                metrixConfig = MetrixConfig_Provider.get(),
                moshi = MetrixMoshi_Provider.get(),
                context = Context_Provider.get()
            )
        }
        return instance
    }
}
