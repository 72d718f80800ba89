/*
 * Creates the app lifecycle listener on the first get(), with the lifecycle and server config from
 * their providers, and returns that instance afterwards. Construction subscribes to resume events,
 * so the first get() starts funnel tracking.
 */
package ir.metrix.session

import ir.metrix.di.Lifecycle_Provider
import ir.metrix.di.ServerConfig_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object MetrixAppLifecycleListener_Provider:Provider<ir.metrix.session.MetrixAppLifecycleListener> {
    private lateinit var instance: ir.metrix.session.MetrixAppLifecycleListener
    override fun get(): ir.metrix.session.MetrixAppLifecycleListener {
        if (!::instance.isInitialized) {
            instance = ir.metrix.session.MetrixAppLifecycleListener(
                    Lifecycle_Provider.get(),
                    ServerConfig_Provider.get()
            )
        }
        return instance
    }
}
