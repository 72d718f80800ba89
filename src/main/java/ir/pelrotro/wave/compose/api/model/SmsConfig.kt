/*
 * Both fields default to null, so kotlinx.serialization decodes a missing sms_cost or cost_unit
 * key as null.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsConfig (
    @SerialName("sms_cost")
    var smsCost:SmsCost? = null,
    @SerialName("cost_unit")
    var costUnit: String? = null
)
