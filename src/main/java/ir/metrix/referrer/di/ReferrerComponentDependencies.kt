/*
 * Process-wide holder for the internal component that the referrer builder sets; reading it before
 * assignment throws.
 */
package ir.metrix.referrer.di

import ir.metrix.internal.di.MetrixInternalComponent

internal object ReferrerComponentDependencies {
    lateinit var metrixInternalComponent: MetrixInternalComponent
}
