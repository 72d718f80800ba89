/*
 * Holds the mobile number and password for an online login; both default to null, so either may be
 * omitted.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx serialization both map these fields to JSON keys that match the property names.
 */
@Serializable
data class LoginOnlineUserRequest(
    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("password")
    val password: String? = null
)
