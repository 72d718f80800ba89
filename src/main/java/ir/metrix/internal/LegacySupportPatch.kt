package ir.metrix.internal

import ir.metrix.session.SessionIdProvider
import ir.metrix.utils.DBUtils

internal class LegacySupportPatch(
    private val legacyDatabase: DBUtils,
    private val sessionIdProvider: SessionIdProvider
) {

    fun checkForLegacySessions() {
        // A legacy number is only brought over on the first session, so later sessions never
        // overwrite their own count.
        if (sessionIdProvider.isFirstSession) {
            val legacySessionNum = legacySessionNum
            // A negative value means nothing was stored, because -1 is the default that gets read
            // back.
            if (legacySessionNum >= 0) {
                sessionIdProvider.currentSessionNum = legacySessionNum
            }
        }
    }

    /**
     * (Legacy) The previous session number stored in DB, or -1 if absent.
     */
    val legacySessionNum: Int get() = legacyDatabase.getIntValue(PREVIOUS_SESSION_NUM_KEY, -1)

    /**
     * (Legacy) The userId stored in DB with this key.
     */
    val legacyUserId: String? get() = legacyDatabase.getStringValue(METRIX_USER_ID, null)

    companion object {
        private const val METRIX_USER_ID = "metrix_user_id"
        private const val PREVIOUS_SESSION_NUM_KEY = "previous_session_num"
    }
}
