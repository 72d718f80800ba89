package ir.dorravo.messaging

import ir.dorravo.UserConfiguration_Provider
import ir.dorravo.di.ServerConfig_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.session.LastSessionHolder_Provider
import ir.dorravo.session.SessionIdProvider_Provider
import ir.dorravo.utils.NetworkInfoHelper_Provider

/**
 * Lazily creates one shared EventCourier on the first get, pulling every dependency from its own
 * provider at that moment. The check-then-assign is unsynchronized, so racing first calls may
 * build more than one.
 */
object EventCourier_Provider : Provider<EventCourier> {
    private lateinit var instance: EventCourier
    override fun get(): EventCourier {
        if (!::instance.isInitialized) {
            instance = EventCourier(
                postOffice = PostOffice_Provider.get(),
                sessionIdProvider = SessionIdProvider_Provider.get(),
                serverConfig = ServerConfig_Provider.get(),
                userConfiguration = UserConfiguration_Provider.get(),
                lastSessionHolder = LastSessionHolder_Provider.get(),
                networkInfoHelper = NetworkInfoHelper_Provider.get(),
            )
        }
        return instance
    }
}
