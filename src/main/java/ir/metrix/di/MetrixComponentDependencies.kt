/*
 * Global slots for the lifecycle, referrer and internal components. Each must be assigned before
 * its first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package ir.metrix.di

import ir.metrix.internal.di.MetrixInternalComponent
import ir.metrix.lifecycle.di.LifecycleComponent
import ir.metrix.referrer.di.ReferrerComponent

// holds all external Components that MetrixComponent depends on
object MetrixComponentDependencies {
    lateinit var lifecycleComponent: LifecycleComponent
    lateinit var referrerComponent: ReferrerComponent
    lateinit var metrixInternalComponent: MetrixInternalComponent
}
