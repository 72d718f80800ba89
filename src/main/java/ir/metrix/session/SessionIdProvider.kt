/*
 * Keeps the current session's random id and a persisted session counter, and notifies optional
 * listeners on the UI executor when they change. A dirty flag gates renewal: renewSessionInfo
 * creates a new 16-character id and increments the stored number only while the flag is true, then
 * clears it. Repeated calls therefore start no new session until dirtySessionInfo is set back to
 * true. Listeners registered after a renewal receive the current values at once.
 */
package ir.metrix.session

import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.uiExecutor
import ir.metrix.internal.utils.common.IdGenerator

class SessionIdProvider(
    metrixStorage: MetrixStorage
) {
    var dirtySessionInfo = true
    var sessionId: String = ""
        private set
    private var sessionIdListener: SessionIdListener? = null
    private var sessionNumberListener: SessionNumberListener? = null

    /**
     * Starts at -1 in storage, so the first renewal makes it 0, which isFirstSession still counts
     * as first; the second renewal makes it 1.
     */
    var sessionNumber by metrixStorage.storedInt("user_session_number", -1)
        private set


    private fun callSessionIdListener() {
        sessionIdListener?.let {
            uiExecutor {
                it.onSessionIdChanged(sessionId)
            }
        }
    }

    private fun callSessionListeners() {
        callSessionIdListener()
        callSessionNumberListener()
    }

    private fun callSessionNumberListener() {
        sessionNumberListener?.let {
            uiExecutor {
                it.onSessionNumberChanged(sessionNumber)
            }
        }
    }

    /**
     * Calculates if current session is user' first
     * ever encountered session since user
     * installed the app.
     */
    fun isFirstSession() =
        sessionNumber <= 0

    fun renewSessionInfo() {
        if (dirtySessionInfo) {
            sessionId = IdGenerator.generateId(SESSION_ID_LENGTH)
            sessionNumber++
            dirtySessionInfo = false
            callSessionListeners()
        }
    }

    fun setCurrentSessionNum(num: Int) {
        sessionNumber = num
    }

    fun setSessionIdListener(listener: SessionIdListener?) {
        sessionIdListener = listener
        if (!dirtySessionInfo) {
            callSessionIdListener()
        }
    }

    fun setSessionNumberListener(listener: SessionNumberListener?) {
        sessionNumberListener = listener
        if (!dirtySessionInfo) {
            callSessionNumberListener()
        }
    }

    companion object {
        const val SESSION_ID_LENGTH = 16
    }
}
