/*
 * Gives this module the core component's MetrixMoshi through the Provider interface; nothing is
 * cached, so each get() asks the component.
 */
package ir.metrix.di

import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object MetrixMoshi_Provider : Provider<MetrixMoshi> {
    override fun get(): MetrixMoshi {
        return MetrixComponentDependencies.metrixInternalComponent.metrixMoshi()
    }
}
