/*
 * Holds one screen's timing inside a session. startTime and duration can change while name and
 * originalStartTime stay fixed, and toString shows only the name and duration.
 */
package ir.metrix.session

import ir.metrix.internal.utils.common.Time

/**
 * One screen in a session's flow: [startTime] is its latest resume, [originalStartTime] its first,
 * and [duration] the milliseconds spent on it so far.
 */
class SessionActivity(
    val name: String,
    var startTime: Time,
    val originalStartTime: Time,
    var duration: Long
) {
    override fun toString(): String = "SessionActivity(name=$name, duration=$duration)"
}
