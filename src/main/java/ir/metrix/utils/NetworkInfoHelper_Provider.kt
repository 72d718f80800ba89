/*
 * Shares one NetworkInfoHelper, made on the first get from the context Context_Provider returns;
 * later calls reuse it.
 */
package ir.metrix.utils

import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Lazily built single instance; like the other providers, get holds no lock.
 */
object NetworkInfoHelper_Provider : Provider<NetworkInfoHelper> {
    private var instance: NetworkInfoHelper? = null

    override fun get(): NetworkInfoHelper {
        if (instance == null) {
            instance = NetworkInfoHelper(
                    context = Context_Provider.get()
            )
        }
        // instance is only ever set to a non-null value, so !! never throws.
        return instance!!
    }
}
