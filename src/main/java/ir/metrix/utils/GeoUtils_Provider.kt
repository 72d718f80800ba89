/*
 * Hands out one GeoUtils, built on the first get with the context Context_Provider supplies.
 */
package ir.metrix.utils

import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Lazily built single instance; like the other providers, get holds no lock.
 */
internal object GeoUtils_Provider : Provider<GeoUtils> {
    private var instance: GeoUtils? = null

    override fun get(): GeoUtils {
        if (instance == null) {
            instance = GeoUtils(
                    context = Context_Provider.get()
            )
        }
        // instance is only ever assigned a non-null value, so !! never throws here.
        return instance!!
    }
}
