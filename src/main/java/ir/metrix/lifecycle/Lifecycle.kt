/*
 * Wraps the Application's activity-callback registration. Constructing it registers the notifier,
 * and other modules can then read the resume and pause relays or register callbacks of their own.
 */
package ir.metrix.lifecycle

import android.app.Application
import android.content.Context
import ir.metrix.internal.utils.common.rx.Relay

/**
 * Access to the app's activity lifecycle: registers [AppLifecycleNotifier] with the Application
 * when built, and lets other modules add callbacks of their own.
 */
class Lifecycle(
    context: Context,
    private val appLifecycleListener: AppLifecycleListener,
    appLifecycleNotifier: AppLifecycleNotifier
) {
    /**
     * This is null when the application context is not an Application, and every registration is
     * then skipped silently.
     */
    private val application = context.applicationContext as? Application

    init {
        registerActivityLifecycleCallback(appLifecycleNotifier)
    }

    /**
     * Does nothing when the context does not lead to an Application (as in some tests).
     */
    fun registerActivityLifecycleCallback(callback: ActivityLifecycleCallback) {
        application?.registerActivityLifecycleCallbacks(callback)
    }

    fun onActivityResumed(): Relay<String> = appLifecycleListener.onActivityResumed()

    fun onActivityPaused(): Relay<String> = appLifecycleListener.onActivityPaused()
}
