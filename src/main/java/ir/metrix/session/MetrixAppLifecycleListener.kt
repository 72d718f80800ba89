/*
 * Records the order of resumed activity names as a funnel and asks the server config to check its
 * status on each recorded resume. The init block subscribes to the lifecycle's resume relay at
 * construction, so tracking starts as soon as the listener exists. The paused and resumed
 * accessors only expose the lifecycle relays.
 */
package ir.metrix.session

import ir.metrix.internal.ServerConfig
import ir.metrix.internal.utils.common.rx.Relay
import ir.metrix.internal.utils.common.rx.justDo
import ir.metrix.lifecycle.Lifecycle

internal class MetrixAppLifecycleListener(
       private val lifecycle: Lifecycle,
        private val serverConfig: ServerConfig
) {
    var activityFunnel: MutableList<String> = mutableListOf()

    init {
        // Consecutive resumes of the same activity are not added to the funnel again
        justDo(
                onActivityResumed().filter { activity ->
                    activityFunnel.isEmpty() || !isSameActivityAsLast(activity)
                }
        ) { activity ->
            updateFunnel(activity)
            serverConfig.checkConfigStatus()
        }
    }

    private fun isSameActivityAsLast(activity: String): Boolean {
        // Reached only when the funnel is non-empty, because last() throws on an empty list.
        // Resumes A, A, B, A give the funnel [A, B, A].
        return activityFunnel.last() == activity
    }

    private fun updateFunnel(activityName: String) {
        activityFunnel.add(activityName)
    }

    fun onActivityPaused(): Relay<String> {
        return lifecycle.onActivityPaused()
    }

    fun onActivityResumed(): Relay<String> {
        return lifecycle.onActivityResumed()
    }
}
