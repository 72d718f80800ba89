/*
 * Lazily builds one shared PlayServiceAdId from the provided context on the first get() call and
 * returns that same instance on every later call.
 */
package ir.metrix.internal.utils

import ir.metrix.internal.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object PlayServiceAdId_Provider : Provider<PlayServiceAdId> {
    private lateinit var instance: PlayServiceAdId
    override fun get(): PlayServiceAdId {
        if (!::instance.isInitialized) {
            instance = PlayServiceAdId(
                context = Context_Provider.get(),
            )
        }
        return instance
    }
}
