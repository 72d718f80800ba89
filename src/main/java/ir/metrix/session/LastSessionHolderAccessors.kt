package ir.metrix.session

import ir.metrix.internal.utils.common.Time

/**
 * Property-style access to the last session's end time, as SessionProvider writes it.
 */
internal var LastSessionHolder.lastSession: Time
    get() = lastSessionEndTime
    set(value) = setLastSession(value)
