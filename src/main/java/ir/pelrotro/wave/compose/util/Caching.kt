/*
 * Stores, per caching type, an expiry timestamp in private preferences and reports whether that
 * data is due for a refresh, re-arming the timer each time it says yes.
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import android.content.SharedPreferences
import ir.pelrotro.wave.compose.infrastructure.BaseContract

class Caching(context: Context) {
    private val shp: SharedPreferences = context.getSharedPreferences("caching", Context.MODE_PRIVATE)
    private fun set(type: BaseContract.CachingType , time:Int){
        val currentTime = System.currentTimeMillis() + time * 60 * 1000L
        val editor = shp.edit()
        editor.putLong(type.value , currentTime)
        editor.apply()
    }

    private fun get(type: BaseContract.CachingType): Long {
        return shp.getLong(type.value , 0L)
    }

    /**
     * True when now is past the stored expiry. A missing key reads as 0, so the first call, and
     * the first after cleanCaching, is true. On true the expiry becomes now plus time minutes; for
     * example, 30 adds 1,800,000 ms.
     */
    fun isRefreshTime(type: BaseContract.CachingType , time:Int): Boolean {
        val shouldRefreshData = System.currentTimeMillis() > get(type)
        if (shouldRefreshData) set(type , time)
        return shouldRefreshData
    }

    fun cleanCaching(type: BaseContract.CachingType) {
        val editor = shp.edit()
        editor.remove(type.value)
        editor.apply()
    }
}
