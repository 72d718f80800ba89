package ir.metrix.di

import ir.metrix.internal.utils.common.di.Provider
import ir.metrix.lifecycle.AppLifecycleNotifier

/**
 * Creates no object itself; each get() delegates to the lifecycle component stored in
 * MetrixComponentDependencies.
 */
object AppLifecycleNotifier_Provider : Provider<AppLifecycleNotifier> {
    override fun get(): AppLifecycleNotifier {
        // Throws if lifecycleComponent was never set through DIMetrixComponent.Builder.
        return MetrixComponentDependencies.lifecycleComponent.lifecycleNotifier()
    }
}
