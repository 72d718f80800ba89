package ir.metrix.internal

import android.content.Context
import ir.metrix.internal.utils.common.LifecycleState

// Attaching necessary information to this class as SDK operation happens. This works like
// a cache to bootstrap the SDK. Make sure your logic is independent of the initialization order
// of the SDK (except for user ID necessity which is inevitable).
internal class MetrixLifecycle(
    val context: Context
) {
    private val userIdFetchState = LifecycleState()

    /**
     * Completes the state, which releases every action queued through waitForUserId.
     */
    internal fun userIdCaptured() =
        userIdFetchState.complete()

    // Runs the given action once the user ID has been captured.
    fun waitForUserId(todo: () -> Unit) {
        userIdFetchState.wait(todo)
    }
}
