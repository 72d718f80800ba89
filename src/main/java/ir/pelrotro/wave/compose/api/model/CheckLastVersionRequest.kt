/*
 * Serializable request body carrying a package name, a market and an integer code.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx both map packageName to "package_name". No field has a default, so each must be
 * supplied.
 */
@Serializable
data class CheckLastVersionRequest(
    @SerializedName("package_name")
    @SerialName("package_name") var packageName: String,
    @SerializedName("market") var market: String,
    @SerializedName("code") var code: Int,

    )
