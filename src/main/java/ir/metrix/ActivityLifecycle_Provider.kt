/*
 * Lazily builds one ActivityLifecycle wired to the shared AttributionManager, then returns that
 * same cached instance on every later call.
 */
package ir.metrix

import ir.metrix.internal.utils.common.di.Provider

internal object ActivityLifecycle_Provider : Provider<ActivityLifecycle> {
    private var instance: ActivityLifecycle? = null
    override fun get(): ActivityLifecycle {
        if (instance == null) instance = ActivityLifecycle(
            attributionManager = AttributionManager_Provider.get()
        )
        return instance!!
    }
}
