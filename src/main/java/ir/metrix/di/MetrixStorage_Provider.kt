/*
 * Gives this module the core component's MetrixStorage through the Provider interface; nothing is
 * cached, so each get() asks the component.
 */
package ir.metrix.di

import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object MetrixStorage_Provider : Provider<MetrixStorage> {
    override fun get(): MetrixStorage {
        return MetrixComponentDependencies.metrixInternalComponent.metrixStorage()
    }
}
