/*
 * Forwards each activity creation to AttributionManager, which checks the launch intent for a
 * deeplink that triggers re-attribution.
 */
package ir.metrix

import android.app.Activity
import android.os.Bundle
import ir.metrix.lifecycle.ActivityLifecycleCallback

internal class ActivityLifecycle(
    private val attributionManager: AttributionManager
) : ActivityLifecycleCallback() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        attributionManager.doOnActivityCreated(activity)
    }
}
