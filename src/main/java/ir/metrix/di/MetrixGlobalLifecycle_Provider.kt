package ir.metrix.di

import ir.metrix.internal.MetrixGlobalLifecycle
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object MetrixGlobalLifecycle_Provider : Provider<MetrixGlobalLifecycle> {
    override fun get(): MetrixGlobalLifecycle {
        return MetrixComponentDependencies.metrixInternalComponent.globalLifecycle()
    }
}
