/*
 * Supplies the core component's ApplicationInfoHelper to this module's objects through the
 * Provider interface, keeping no copy, so each get() asks again.
 */
package ir.metrix.di

import ir.metrix.internal.utils.common.ApplicationInfoHelper
import ir.metrix.internal.utils.common.di.Provider

/**
 * Creates no object itself; each get() delegates to the internal component stored in
 * MetrixComponentDependencies.
 */
object ApplicationInfoHelper_Provider : Provider<ApplicationInfoHelper> {
    override fun get(): ApplicationInfoHelper {
        return MetrixComponentDependencies.metrixInternalComponent.applicationInfoHelper()
    }
}
