package ir.dorravo.session

import ir.dorravo.di.Lifecycle_Provider
import ir.dorravo.di.ServerConfig_Provider
import ir.dorravo.internal.utils.common.di.Provider

internal object MetrixAppLifecycleListener_Provider:Provider<ir.dorravo.session.MetrixAppLifecycleListener> {
    private lateinit var instance: ir.dorravo.session.MetrixAppLifecycleListener
    override fun get(): ir.dorravo.session.MetrixAppLifecycleListener {
        if (!::instance.isInitialized) {
            // Built on first use; the constructor subscribes to resume events, so creating it
            // starts funnel tracking.
            instance = ir.dorravo.session.MetrixAppLifecycleListener(
                    Lifecycle_Provider.get(),
                    ServerConfig_Provider.get()
            )
        }
        return instance
    }
}
