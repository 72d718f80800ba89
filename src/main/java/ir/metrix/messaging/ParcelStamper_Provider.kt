/*
 * Lazily creates one ParcelStamper on the first get and returns that same instance afterwards.
 */
package ir.metrix.messaging

import ir.metrix.internal.utils.common.di.Provider

internal object ParcelStamper_Provider : Provider<ParcelStamper> {

    private lateinit var instance: ParcelStamper

    override fun get(): ParcelStamper {
        if (!::instance.isInitialized) {
            instance = ParcelStamper()
        }
        return instance
    }
}
