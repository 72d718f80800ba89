/*
 * Creates one MetrixLifecycle from Context_Provider's context on the first get() and returns that
 * cached instance afterwards, so every caller shares its user-ID wait state.
 */
package ir.metrix.internal

import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

@InternalProvider
internal object MetrixLifecycle_Provider: Provider<MetrixLifecycle> {
    private lateinit var instance: MetrixLifecycle
    override fun get() : MetrixLifecycle {
        if(!::instance.isInitialized) {
            instance = MetrixLifecycle(
                context = Context_Provider.get()
            )
        }
        return instance
    }
}
