package ir.dorravo.lifecycle

import android.content.Context
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.internal.init.MetrixComponentInitializer
import ir.dorravo.lifecycle.di.DILifecycleComponent

/**
 * Builds the lifecycle component; building its Lifecycle registers the activity callbacks, which
 * must happen before the first activity starts.
 */
internal class LifecycleInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        // Throws when the core component is not registered yet, so this must run after the core
        // initializer.
        val core = MetrixInternals.getComponent(MetrixInternalComponent::class.java)
            ?: throw MetrixException("The core component is not initialized")
        val component = DILifecycleComponent.builder()
            .metrixInternalComponent(core)
            .build()
        // Called only for its side effect: building Lifecycle registers the activity callbacks.
        component.lifecycle()
        MetrixInternals.registerComponent("Lifecycle", component)
    }
}
