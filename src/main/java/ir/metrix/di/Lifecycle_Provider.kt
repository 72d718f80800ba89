/*
 * Supplies the lifecycle component's Lifecycle through the Provider interface, keeping no copy, so
 * each get() asks again.
 */
package ir.metrix.di

import ir.metrix.lifecycle.Lifecycle
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the lifecycle component stored in
 * MetrixComponentDependencies.
 */
object Lifecycle_Provider : Provider<Lifecycle> {
    override fun get(): Lifecycle {
        return MetrixComponentDependencies.lifecycleComponent.lifecycle()
    }
}
