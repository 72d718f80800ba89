/*
 * Keeps a single SimInfoHelper, created on the first get with the provided context, so every
 * caller shares its lazily resolved TelephonyManager.
 */
package ir.metrix.utils

import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

/**
 * Lazily built single instance; like the other providers, get holds no lock.
 */
object SimInfoHelper_Provider : Provider<SimInfoHelper> {
    private var instance: SimInfoHelper? = null

    override fun get(): SimInfoHelper {
        if (instance == null) {
            instance = SimInfoHelper(
                    context = Context_Provider.get()
            )
        }
        return instance!!
    }
}
