/*
 * Turns activity resume and pause callbacks into two streams of activity class names, each pushed
 * into its own relay that subscribers reach through the matching accessor.
 */
package ir.metrix.lifecycle

import android.app.Activity
import ir.metrix.internal.utils.common.rx.BehaviorRelay
import ir.metrix.internal.utils.common.rx.Relay

class AppLifecycleListener {

    private val activityResumeRelay = BehaviorRelay<String>()
    private val activityPauseRelay = BehaviorRelay<String>()

    fun activityResumed(activity: Activity) {
        // Only the simple class name is published, so activities with the same simple name in
        // different packages look identical to subscribers.
        activity.javaClass.simpleName.also {
            activityResumeRelay.accept(it)
        }
    }

    fun activityPaused(activity: Activity) {
        activity.javaClass.simpleName.also {
            activityPauseRelay.accept(it)
        }
    }

    fun onActivityResumed(): Relay<String> = activityResumeRelay

    fun onActivityPaused(): Relay<String> = activityPauseRelay
}
