package ir.dorravo.lifecycle.di

import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle

/**
 * Component of the lifecycle module.
 */
interface LifecycleComponent : MetrixModuleComponent {
    fun appState(): AppState
    /**
     * The first call builds Lifecycle, which registers the activity callbacks.
     */
    fun lifecycle(): Lifecycle
    fun lifecycleNotifier(): AppLifecycleNotifier
}
