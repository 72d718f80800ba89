/*
 * Loads the locally saved User from TinyDB under the "jUser" key, building a fresh TinyDB on each
 * call.
 */
package ir.pelrotro.wave.compose.storage

import android.content.Context
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.User

class UserStorage(val context: Context) {

    suspend fun getLocalUser(): User? {
        return TinyDB(context).getObject("jUser", User::class.java)
    }


}
