/*
 * Serializable record of a bank's name, number and SMS text, all optional and defaulting to null.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps the snake_case keys through SerializedName, which kotlinx serialization ignores in
 * favour of the property names.
 */
@Serializable
data class SmsException(
    @SerializedName("bank_name")
    var bankName: String? = null,
    @SerializedName("bank_number")
    var bankNumber: String? = null,
    @SerializedName("bank_sms")
    var bankSms: String? = null,
)
