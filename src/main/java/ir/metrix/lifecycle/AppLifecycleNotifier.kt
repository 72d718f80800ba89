/*
 * Splits each activity resume and pause into two steps: a synchronous update of AppState's count,
 * then a hand-off of the Activity to AppLifecycleListener on the CPU executor.
 */
package ir.metrix.lifecycle

import android.app.Activity
import ir.metrix.internal.cpuExecutor

/**
 * The callback registered with the Application: it keeps [AppState] current and forwards resumes
 * and pauses to [AppLifecycleListener]'s relays. The state changes at once; the relays are fed on the
 * SDK's computation thread, where their subscribers keep the session state.
 */
class AppLifecycleNotifier(
    private val appLifecycleListener: AppLifecycleListener,
    private val appState: AppState
) : ActivityLifecycleCallback() {

    override fun onActivityResumed(activity: Activity) {
        // The count is updated before the hand-off, so isAppOpened is already current when the
        // callback returns, even though relay subscribers run later.
        appState.activityResumed()
        cpuExecutor { appLifecycleListener.activityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        appState.activityPaused()
        cpuExecutor { appLifecycleListener.activityPaused(activity) }
    }
}
