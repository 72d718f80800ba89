/*
 * Lists what the lifecycle module offers to other modules. The first call to lifecycle() is what
 * registers the activity callbacks.
 */
package ir.metrix.lifecycle.di

import ir.metrix.internal.init.MetrixModuleComponent
import ir.metrix.lifecycle.AppLifecycleNotifier
import ir.metrix.lifecycle.AppState
import ir.metrix.lifecycle.Lifecycle

/**
 * Component of the lifecycle module.
 */
interface LifecycleComponent : MetrixModuleComponent {
    fun appState(): AppState
    fun lifecycle(): Lifecycle
    fun lifecycleNotifier(): AppLifecycleNotifier
}
