/*
 * Tracks three one-way SDK milestones, each in its own LifecycleState. The complete functions mark
 * a milestone as reached, and the wait functions queue callbacks on it.
 */
package ir.metrix.internal

import ir.metrix.internal.utils.common.LifecycleState

/**
 * SDK-wide milestones. Work that needs a milestone is queued with the matching waitFor call and
 * runs once the milestone is reached (or at once if it already was).
 */
class MetrixGlobalLifecycle {
    private val preInitState = LifecycleState()
    private val postInitState = LifecycleState()
    private val configUpdateState = LifecycleState()

    /**
     * Every module has built its components and read its stored state.
     */
    fun preInitCompleted() = preInitState.complete()

    /**
     * Every module has started its work (lifecycle listeners, referrer capture, ...).
     */
    fun postInitCompleted() = postInitState.complete()

    /**
     * The server config has been fetched, or the attempt finished and the stored config is used.
     */
    fun configUpdated() = configUpdateState.complete()

    /**
     * Only pre-init and config update can be waited on; post-init has no waitFor function in this
     * class.
     */
    fun waitForPreInit(todo: () -> Unit) = preInitState.wait(todo)

    fun waitForConfigUpdate(todo: () -> Unit) = configUpdateState.wait(todo)
}
