/*
 * Callback types for session changes, plus the exception the session flow raises when an activity
 * callback arrives out of order; being fun interfaces, the callbacks accept lambdas.
 */
package ir.metrix.session

/**
 * Called on the main thread with the new session id whenever a session starts.
 */
fun interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

/**
 * Called on the main thread with the number of the session that just started.
 */
fun interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}

/**
 * The session flow is not in the state an activity callback expects; [data] describes it for the
 * log.
 */
class SessionException(message: String, vararg val data: Pair<String, Any?>) : Exception(message)
