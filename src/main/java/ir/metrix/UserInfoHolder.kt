/*
 * Keeps the user id in persistent storage, tells the lifecycle when an id is captured, and
 * forwards it to an optional listener on the UI executor. checkUserIdStatus adopts a legacy id
 * when none is stored, then signals capture if any id exists.
 */
package ir.metrix

import ir.metrix.internal.LegacySupportPatch
import ir.metrix.internal.MetrixLifecycle
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.uiExecutor

class UserInfoHolder internal constructor(
    private val metrixLifecycle: MetrixLifecycle,
    private val legacySupport: LegacySupportPatch,
    metrixStorage: MetrixStorage
) {

    /**
     * Read and written through storage under a fixed key; an empty string means no id has been
     * captured yet, which is what the isEmpty checks test.
     */
    var userId: String by metrixStorage.storedString(
        metrixStorageKey = "metrix_user_id",
        defaultValue = ""
    )
        private set

    private var userIdListener: UserIdListener? = null

    private fun callUserIdListener() {
        userIdListener?.let {
            uiExecutor { it.onUserIdReceived(userId) }
        }
    }

    fun checkUserIdStatus() {
        if (userId.isEmpty()) {
            // check for legacy user id
            legacySupport.legacyUserId?.let {
                Mlog.info("UserApi", "Legacy userId was found for current user", "id" to it)
                updateUserId(it)
            }
        }
        if (userId.isNotEmpty()) {
            metrixLifecycle.userIdCaptured()
        }
    }

    fun setUserIdListener(listener: UserIdListener?) {
        userIdListener = listener
        // A listener set after an id already exists is told at once, so it does not miss an
        // earlier update.
        if (userId.isNotEmpty()) {
            callUserIdListener()
        }
    }

    fun updateUserId(newId: String? = null) {
        // Null is ignored, but an empty string is stored as given and still counts as a capture.
        if (newId == null) return
        Mlog.debug("Event", message = "Updating userId", "New id" to newId)
        userId = newId
        metrixLifecycle.userIdCaptured()
        callUserIdListener()
    }
}
