/*
 * Wires one SessionProvider, on the first get, from the other providers: event delivery, server
 * config, the app lifecycle listener, the session id source, the context, the last-session holder
 * and storage. Later calls return the same instance, and the initialization check holds no lock.
 */
package ir.metrix.session

import ir.metrix.di.Context_Provider
import ir.metrix.di.MetrixStorage_Provider
import ir.metrix.di.ServerConfig_Provider
import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.messaging.EventCourier_Provider

internal object SessionProvider_Provider : Provider<SessionProvider> {
    private lateinit var instance: SessionProvider
    override fun get(): SessionProvider {
        if (!::instance.isInitialized) {
            // Named arguments tie each dependency to its parameter by name, so they cannot be
            // swapped by position.
            instance = SessionProvider(
                eventCourier = EventCourier_Provider.get(),
                serverConfig = ServerConfig_Provider.get(),
                appLifecycleListener = MetrixAppLifecycleListener_Provider.get(),
                sessionIdProvider = SessionIdProvider_Provider.get(),
                context = Context_Provider.get(),
                lastSessionHolder = LastSessionHolder_Provider.get(),
                metrixStorage = MetrixStorage_Provider.get()
            )
        }
        return instance
    }
}
