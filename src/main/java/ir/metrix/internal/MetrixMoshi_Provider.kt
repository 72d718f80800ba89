/*
 * Builds the single MetrixMoshi lazily on the first get() and returns it to every caller
 * afterwards.
 */
package ir.metrix.internal

import ir.metrix.internal.utils.common.di.Provider

@InternalProvider
object MetrixMoshi_Provider : Provider<MetrixMoshi> {
    private lateinit var instance: MetrixMoshi
    override fun get(): MetrixMoshi {
        // One shared Moshi, so adapters added through enhance are seen by every user.
        if (!::instance.isInitialized) {
            instance = MetrixMoshi()
        }
        return instance
    }
}
