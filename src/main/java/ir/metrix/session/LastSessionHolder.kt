/*
 * Persists the last session's end time through Metrix storage; it reads as zero milliseconds until
 * setLastSession writes a value through the stored-object delegate.
 */
package ir.metrix.session

import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.utils.common.Time
import java.util.concurrent.TimeUnit

class LastSessionHolder(metrixStorage: MetrixStorage) {
    var lastSessionEndTime by metrixStorage.storedObject("last_session_end_time", Time(0, TimeUnit.MILLISECONDS), Time::class.java)
        private set

    fun setLastSession(time: Time) {
        lastSessionEndTime = time
    }
}
