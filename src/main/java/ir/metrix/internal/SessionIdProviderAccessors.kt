/*
 * Adds property syntax over SessionIdProvider's methods: reading currentSessionNum returns
 * sessionNumber, and assigning it calls setCurrentSessionNum.
 */
package ir.metrix.internal

import ir.metrix.session.SessionIdProvider

/**
 * Property-style access to [SessionIdProvider], as LegacySupportPatch uses it.
 */
internal val SessionIdProvider.isFirstSession: Boolean get() = isFirstSession()

internal var SessionIdProvider.currentSessionNum: Int
    get() = sessionNumber
    set(value) = setCurrentSessionNum(value)
