package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the api/user login call: the stored user token and the package it is asked for, the
 * same pair the web plan calls send.
 */
@Serializable
data class LoginDataRequest(
    @SerializedName("token")
    @SerialName("token")
    val token: String? = null,

    @SerializedName("pkg_name")
    @SerialName("pkg_name")
    val packageName: String? = null,
)
