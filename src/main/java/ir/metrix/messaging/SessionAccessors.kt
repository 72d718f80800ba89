/*
 * Turns session properties into get-functions. Each call reads the property anew, so callers see
 * current values rather than an earlier copy.
 */
package ir.metrix.messaging

import ir.metrix.internal.utils.common.Time
import ir.metrix.session.LastSessionHolder
import ir.metrix.session.SessionIdProvider

/**
 * Getter-style reads of session state, as EventCourier makes them.
 */
internal fun SessionIdProvider.getSessionId(): String = sessionId

internal fun SessionIdProvider.getSessionNumber(): Int = sessionNumber

internal fun LastSessionHolder.getLastSessionEndTime(): Time = lastSessionEndTime
