/*
 * Caches the advertising info after the first answer that has an id. The query goes through
 * PlayServiceAdId and is never made on the main thread.
 */
package ir.metrix.internal.utils.common

import android.os.Looper
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.PlayServiceAdId

/**
 * Gives the advertising info from Google Play services. The first successful answer is cached;
 * until then every read asks again. Reading on the main thread gives null, since the query blocks.
 */
class AdvertisingInfoProvider internal constructor(private val playServiceAdId: PlayServiceAdId) {
    @Volatile
    private var cachedInfo: AdvertisingInfo? = null

    val advertisingInfo: AdvertisingInfo?
        get() {
            // Once a value is cached, reads skip both the thread check and the query, even on the
            // main thread.
            cachedInfo?.let { return it }
            if (Looper.myLooper() == Looper.getMainLooper()) return null
            return try {
                playServiceAdId.fetchAdvertisingId().also {
                    // Here an answer counts as successful only when its id is non-null. An answer
                    // with a null id is still returned to the caller, just not kept.
                    if (it.advertisingId != null) cachedInfo = it
                }
            } catch (e: Exception) {
                Mlog.warn("Utils", "Could not read the advertising id", e)
                null
            }
        }
}
