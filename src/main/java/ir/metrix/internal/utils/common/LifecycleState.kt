/*
 * Gates actions on one completion event shared by all callers; complete and wait both lock on the
 * instance.
 */
package ir.metrix.internal.utils.common

/**
 * A one-way state: actions given to [wait] before [complete] are queued and run once completion
 * happens, and actions given afterwards run at once on the caller's thread.
 */
class LifecycleState {
    private val pending = mutableListOf<() -> Unit>()

    @Volatile
    var isCompleted = false
        private set

    fun complete() {
        val toRun: List<() -> Unit>
        synchronized(this) {
            // A second call to complete returns here, so queued actions run exactly once.
            if (isCompleted) return
            isCompleted = true
            toRun = pending.toList()
            pending.clear()
        }
        // Queued actions run outside the lock, in queue order, on the thread that calls complete.
        // An action that calls wait therefore runs its new action at once without deadlocking.
        toRun.forEach { it() }
    }

    fun wait(todo: () -> Unit) {
        synchronized(this) {
            if (!isCompleted) {
                pending.add(todo)
                return
            }
        }
        todo()
    }
}
