/*
 * Builds the lifecycle DI component from the core component that is already registered. It then
 * makes the component create its Lifecycle and registers the component under the name "Lifecycle".
 */
package ir.metrix.lifecycle

import android.content.Context
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals
import ir.metrix.internal.di.MetrixInternalComponent
import ir.metrix.internal.init.MetrixComponentInitializer
import ir.metrix.lifecycle.di.DILifecycleComponent

/**
 * Builds the lifecycle component; building its Lifecycle registers the activity callbacks, which
 * must happen before the first activity starts.
 */
internal class LifecycleInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        // The core module must have been initialized first; otherwise initialization stops with a
        // MetrixException.
        val core = MetrixInternals.getComponent(MetrixInternalComponent::class.java)
            ?: throw MetrixException("The core component is not initialized")
        val component = DILifecycleComponent.builder()
            .metrixInternalComponent(core)
            .build()
        // The result is unused: the call is made so that Lifecycle's constructor registers the
        // activity callbacks now.
        component.lifecycle()
        MetrixInternals.registerComponent("Lifecycle", component)
    }
}
