/*
 * Holds the token and mobile number returned by an online login.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so kotlinx decoding fails if either key is missing; Expose matters
 * only to a Gson instance that excludes fields without it.
 */
@Serializable
data class LoginOnlineUserResponse(

    @Expose
    @SerializedName("token")
    var token: String,

    @Expose
    @SerializedName("mobile")
    var mobile: String
)
