/*
 * Gson reply of the login call: a numeric success flag, a message and a user, each nullable. A
 * user absent from the JSON keeps the default User.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginDataResponse(

    @SerializedName("is_success")
    var isSuccess: Int? = null,

    @SerializedName("message")
    var message: String? = null,

    @Expose
    @SerializedName("user")
    var user: User? = User(

    )

)
