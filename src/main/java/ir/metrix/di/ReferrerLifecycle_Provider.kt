/*
 * Supplies the referrer component's ReferrerLifecycle through the Provider interface, keeping no
 * copy, so each get() asks the component again.
 */
package ir.metrix.di

import ir.metrix.referrer.internal.ReferrerLifecycle
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the referrer component stored in
 * MetrixComponentDependencies.
 */
object ReferrerLifecycle_Provider : Provider<ReferrerLifecycle> {
    override fun get(): ReferrerLifecycle {
        return MetrixComponentDependencies.referrerComponent.referrerLifecycle()
    }
}
