/*
 * Keeps server-supplied strings in private preferences, keyed by each type's title, and can decode
 * a stored string as JSON into a model.
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import android.content.SharedPreferences
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import ir.pelrotro.wave.compose.infrastructure.BaseContract

class DynamicServerData(context: Context) {
    private val shp: SharedPreferences = context.getSharedPreferences("dynamic_server_data",Context.MODE_PRIVATE)
    fun set(type : BaseContract.DynamicServerData , value : String){
        val editor = shp.edit()
        editor.putString(type.title , value)
        editor.apply()
    }

    fun get(type: BaseContract.DynamicServerData ) : String {
        return shp.getString(type.title , "")?:""
    }

    /**
     * Reified T lets the anonymous TypeToken capture the full generic type for Gson. A missing
     * entry reads as an empty string, for which Gson returns null.
     */
    inline fun <reified T : Any> getModel(type: BaseContract.DynamicServerData ) : T? {
        return Gson().fromJson(get(type) , object : TypeToken<T>() {}.type)
    }
}
