/*
 * Creates one AppLifecycleListener on the first get() and returns it afterwards, so all callers
 * share the same listener and its relays.
 */
package ir.metrix.lifecycle

import ir.metrix.internal.utils.common.di.Provider

object AppLifecycleListener_Provider : Provider<AppLifecycleListener> {
    private lateinit var instance: AppLifecycleListener
    override fun get(): AppLifecycleListener {
        if (!::instance.isInitialized) {
            instance = AppLifecycleListener()
        }
        return instance
    }
}
