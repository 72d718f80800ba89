/*
 * Creates the single Lifecycle on the first get(), from the core component's context and the
 * shared listener and notifier providers.
 */
package ir.metrix.lifecycle

import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.lifecycle.di.LifecycleComponentDependencies

/**
 * Building the Lifecycle registers its notifier with the Application, so the first get() starts
 * lifecycle tracking. The context comes from the internal component set in the builder.
 */
object Lifecycle_Provider : Provider<Lifecycle> {
    private lateinit var instance: Lifecycle
    override fun get(): Lifecycle {
        if (!::instance.isInitialized) {
            // Dependencies are read only on this first call; every later call returns this same
            // Lifecycle unchanged.
            instance = Lifecycle(
                context = LifecycleComponentDependencies.metrixInternalComponent.context(),
                appLifecycleListener = AppLifecycleListener_Provider.get(),
                appLifecycleNotifier = AppLifecycleNotifier_Provider.get()
            )
        }
        return instance
    }
}
