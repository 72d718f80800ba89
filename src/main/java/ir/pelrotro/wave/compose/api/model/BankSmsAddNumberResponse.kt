/*
 * Carries a status and msg string, readable by both Gson and kotlinx serialization under the same
 * keys.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BankSmsAddNumberResponse(
    @SerializedName("status")
    var status: String,

    @SerializedName("msg")
    var msg: String,
)
