/*
 * Serializable record of one named regex for a bank; JSON key bank_id maps to bankId.
 */
package ir.pelrotro.wave.compose.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BankRegexes(
    var id: Long = 0,
    val bank: String,
    val name: String,
    val regex: String,
    @SerialName("bank_id")
    val bankId: Int,
)
