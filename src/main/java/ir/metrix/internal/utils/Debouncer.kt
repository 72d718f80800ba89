package ir.metrix.internal.utils

import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.utils.common.IdGenerator
import ir.metrix.internal.utils.common.Time

/**
 * This class is a utility that triggers a callback after a delay
 * but it will wait till current delay reaches and then will fire
 * a new interval if you call the function before the first callback fired
 * it will reset previous interval and starts a new one
 */
class Debouncer(private val debounceTime: Time) {
    private var fireId: String = ""

    var callback: (() -> Unit)? = null

    /**
     * Each call replaces fireId, so only the most recently scheduled task matches and runs the
     * callback; earlier pending ones become no-ops.
     */
    fun renewInterval() {
        val newFireId = IdGenerator.generateId()
        fireId = newFireId

        // Runs after debounceTime whether or not a callback is set; the callback is read at fire
        // time, not when scheduled.
        cpuExecutor(debounceTime) {
            if (fireId == newFireId) {
                callback?.invoke()
            }
        }
    }
}
