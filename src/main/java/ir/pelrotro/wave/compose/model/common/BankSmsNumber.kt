/*
 * Serializable record pairing a number and a name under an id.
 */
package ir.pelrotro.wave.compose.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * bn_id may be omitted and then becomes 0L.
 */
@Serializable
data class BankSmsNumber(
    @SerialName("bn_id")
    var id: Long = 0L,
    @SerialName("bn_number")
    var number: String,
    @SerialName("bn_name")
    var name: String
)
