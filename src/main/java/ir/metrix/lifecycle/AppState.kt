/*
 * Counts resumed activities. With A and B resumed the count is 2; after A pauses it is 1, so
 * isAppOpened stays true until B pauses too.
 */
package ir.metrix.lifecycle

import java.util.concurrent.atomic.AtomicInteger

/**
 * Whether the app has an activity on screen, counted from resume and pause callbacks.
 */
class AppState {
    private val resumedActivities = AtomicInteger(0)

    val isAppOpened: Boolean get() = resumedActivities.get() > 0

    internal fun activityResumed() {
        resumedActivities.incrementAndGet()
    }

    internal fun activityPaused() {
        // Never below zero, even if a pause arrives for an activity resumed before registration.
        resumedActivities.updateAndGet { if (it > 0) it - 1 else 0 }
    }
}
