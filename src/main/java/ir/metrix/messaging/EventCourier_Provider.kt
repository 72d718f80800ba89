/*
 * Lazily builds the single shared EventCourier on the first get(), pulling each dependency from
 * its own provider at that moment, and returns the same instance afterwards.
 */
package ir.metrix.messaging

import ir.metrix.UserConfiguration_Provider
import ir.metrix.di.ServerConfig_Provider
import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.session.LastSessionHolder_Provider
import ir.metrix.session.SessionIdProvider_Provider
import ir.metrix.utils.NetworkInfoHelper_Provider

object EventCourier_Provider : Provider<EventCourier> {
    private lateinit var instance: EventCourier
    override fun get(): EventCourier {
        if (!::instance.isInitialized) {
            // If any dependency provider throws here, the exception reaches that caller and
            // instance stays uninitialized, so the next get() tries to build it again.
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
