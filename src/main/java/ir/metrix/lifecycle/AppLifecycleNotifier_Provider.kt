/*
 * Builds one AppLifecycleNotifier from the listener and app-state providers on the first get() and
 * returns that same instance afterwards. The check-then-create step is not synchronized.
 */
package ir.metrix.lifecycle

import ir.metrix.internal.utils.common.di.Provider

object AppLifecycleNotifier_Provider : Provider<AppLifecycleNotifier> {
    private lateinit var instance: AppLifecycleNotifier
    override fun get(): AppLifecycleNotifier {
        if (!::instance.isInitialized) {
            instance = AppLifecycleNotifier(
                appLifecycleListener = AppLifecycleListener_Provider.get(),
                appState = AppState_Provider.get()
            )
        }
        return instance
    }
}
