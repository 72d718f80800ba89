/*
 * Creates the MetrixConfig on the first get() and returns that same object afterwards; lateinit
 * with isInitialized plays the part of a null check.
 */
package ir.metrix.internal

import ir.metrix.internal.utils.common.di.Provider

@InternalProvider
internal object MetrixConfig_Provider : Provider<MetrixConfig> {
    private lateinit var instance: MetrixConfig
    override fun get(): MetrixConfig {
        if (!::instance.isInitialized) {
            instance = MetrixConfig()
        }
        return instance
    }
}
