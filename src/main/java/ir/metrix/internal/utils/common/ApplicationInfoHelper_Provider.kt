/*
 * Wires ApplicationInfoHelper to the context from Context_Provider, so callers of get share one
 * helper built around that context.
 */
package ir.metrix.internal.utils.common

import ir.metrix.internal.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Lazily builds one shared instance on the first get; like the other providers it is not
 * synchronized.
 */
object ApplicationInfoHelper_Provider : Provider<ApplicationInfoHelper> {
    private lateinit var instance: ApplicationInfoHelper
    override fun get(): ApplicationInfoHelper {
        if (!::instance.isInitialized) {
            instance = ApplicationInfoHelper(
                context = Context_Provider.get()
            )
        }
        return instance
    }
}
