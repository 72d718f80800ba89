/*
 * Implements LifecycleComponent by fetching app state, lifecycle and notifier from their singleton
 * providers on each call, so the component itself holds no state. The builder only writes the
 * given internal component into the global LifecycleComponentDependencies holder, and build()
 * simply creates the component.
 */
package ir.metrix.lifecycle.di

import ir.metrix.internal.di.MetrixInternalComponent
import ir.metrix.lifecycle.AppLifecycleNotifier
import ir.metrix.lifecycle.AppLifecycleNotifier_Provider
import ir.metrix.lifecycle.AppState
import ir.metrix.lifecycle.AppState_Provider
import ir.metrix.lifecycle.Lifecycle
import ir.metrix.lifecycle.Lifecycle_Provider

class DILifecycleComponent private constructor() : LifecycleComponent {

    override fun appState(): AppState = AppState_Provider.get()

    override fun lifecycle(): Lifecycle = Lifecycle_Provider.get()

    override fun lifecycleNotifier(): AppLifecycleNotifier = AppLifecycleNotifier_Provider.get()

    class Builder {

        // Must be called before anything reads LifecycleComponentDependencies, whose lateinit
        // field otherwise throws on access.
        fun metrixInternalComponent(metrixInternalComponent: MetrixInternalComponent): Builder {
            LifecycleComponentDependencies.metrixInternalComponent = metrixInternalComponent
            return this
        }

        fun build(): LifecycleComponent {
            return DILifecycleComponent()
        }
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
