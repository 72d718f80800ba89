/*
 * Pre-initializes the core module. It builds the core component from the app context and registers
 * it under "Core", so other initializers can find it by interface. It then installs the crash
 * catcher.
 */
package ir.metrix.internal

import android.content.Context
import ir.metrix.internal.di.DIMetrixInternalComponent
import ir.metrix.internal.di.MetrixInternalModule
import ir.metrix.internal.init.MetrixComponentInitializer

/**
 * Builds the core component every module depends on and installs the SDK's crash catcher.
 */
internal class CoreInitializer : MetrixComponentInitializer() {
    override fun preInitialize(context: Context) {
        val component = DIMetrixInternalComponent.builder()
            .metrixInternalModule(MetrixInternalModule(context))
            .build()
        MetrixInternals.registerComponent(COMPONENT_NAME, component)
        ExceptionCatcher.registerUnhandledMetrixExceptionCatcher()
    }

    companion object {
        const val COMPONENT_NAME = "Core"
    }
}
