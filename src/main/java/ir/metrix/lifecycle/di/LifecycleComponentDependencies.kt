/*
 * Process-wide holder for the internal component stored by the lifecycle builder.
 */
package ir.metrix.lifecycle.di

import ir.metrix.internal.di.MetrixInternalComponent

object LifecycleComponentDependencies {

    lateinit var metrixInternalComponent: MetrixInternalComponent
}
