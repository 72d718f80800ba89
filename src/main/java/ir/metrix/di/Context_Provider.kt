package ir.metrix.di

import android.content.Context
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object Context_Provider : Provider<Context> {
    override fun get(): Context {
        return MetrixComponentDependencies.metrixInternalComponent.context()
    }
}
