package ir.dorravo.referrer.di

import ir.dorravo.internal.di.MetrixInternalComponent

internal object ReferrerComponentDependencies {
    /**
     * Must be set through the builder before any provider reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metrixInternalComponent: MetrixInternalComponent
}
