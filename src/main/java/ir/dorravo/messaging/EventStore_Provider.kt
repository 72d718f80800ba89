package ir.dorravo.messaging

import ir.dorravo.di.Context_Provider
import ir.dorravo.di.MetrixMoshi_Provider
import ir.dorravo.internal.MetrixConfig_Provider
import ir.dorravo.internal.utils.common.di.Provider

/**
 * Creates one shared EventStore on first use; later calls return the same instance.
 */
internal object EventStore_Provider : Provider<EventStore> {
    private lateinit var instance: EventStore
    override fun get(): EventStore {
        // This lazy check is not synchronized, so only first calls made from one thread give
        // exactly one instance.
        if (!::instance.isInitialized) {
            instance = EventStore(
                metrixConfig = MetrixConfig_Provider.get(),
                moshi = MetrixMoshi_Provider.get(),
                context = Context_Provider.get()
            )
        }
        return instance
    }
}
