/*
 * Supplies AppState from the lifecycle component through the Provider interface; no result is
 * kept, so each get() asks the component again.
 */
package ir.metrix.di

import ir.metrix.lifecycle.AppState
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the lifecycle component stored in
 * MetrixComponentDependencies.
 */
object AppState_Provider : Provider<AppState> {
    override fun get(): AppState {
        return MetrixComponentDependencies.lifecycleComponent.appState()
    }
}
