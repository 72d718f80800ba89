/*
 * Lazily creates the public Referrer over the shared ReferrerStore and returns that instance on
 * every call.
 */
package ir.metrix.referrer

import ir.metrix.internal.utils.common.di.Provider

object Referrer_Provider : Provider<Referrer> {
    private lateinit var instance: Referrer
    override fun get(): Referrer {
        if (!::instance.isInitialized) {
            instance = Referrer(ReferrerStore_Provider.get())
        }
        return instance
    }
}
