/*
 * Carries a bank name, number and sample SMS, and maps them to the same snake_case keys under both
 * kotlinx.serialization and Gson.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BankSmsAddNumberRequest(
    @SerialName("bank_name") @field:SerializedName("bank_name") var bankName: String?,
    @SerialName("bank_number") @field:SerializedName("bank_number") var bankNumber: String?,
    @SerialName("bank_sample_sms") @field:SerializedName("bank_sample_sms") var bankSampleSms: String?
)
