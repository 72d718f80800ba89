package ir.dorravo.messaging

import ir.dorravo.internal.utils.common.Time
import ir.dorravo.session.LastSessionHolder
import ir.dorravo.session.SessionIdProvider

/**
 * Getter-style reads of session state, as EventCourier makes them.
 */
internal fun SessionIdProvider.getSessionId(): String = sessionId

/**
 * These forward to the properties on every read; nothing is cached here.
 */
internal fun SessionIdProvider.getSessionNumber(): Int = sessionNumber

internal fun LastSessionHolder.getLastSessionEndTime(): Time = lastSessionEndTime
