package ir.dorravo.lifecycle.di

import ir.dorravo.internal.di.MetrixInternalComponent

/**
 * Process-wide holder filled by DILifecycleComponent.Builder; reading it before assignment throws.
 */
object LifecycleComponentDependencies {

    lateinit var metrixInternalComponent: MetrixInternalComponent
}
