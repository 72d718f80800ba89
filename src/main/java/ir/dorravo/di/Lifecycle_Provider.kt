package ir.dorravo.di

import ir.dorravo.lifecycle.Lifecycle
import ir.dorravo.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the lifecycle component stored in
 * MetrixComponentDependencies.
 */
object Lifecycle_Provider : Provider<Lifecycle> {
    override fun get(): Lifecycle {
        // Each call reads the lifecycle component; this object holds no state of its own.
        return MetrixComponentDependencies.lifecycleComponent.lifecycle()
    }
}
