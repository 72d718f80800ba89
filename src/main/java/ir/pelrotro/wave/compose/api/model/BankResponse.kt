/*
 * Holds one bank's id, name, icon and its lists of BankSmsNumber and BankRegexes entries, decoded
 * with kotlinx.serialization.
 */
package ir.pelrotro.wave.compose.api.model

import ir.pelrotro.wave.compose.model.common.BankRegexes
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id falls back to 0 when the key is absent, and the two lists are read from the snake_case
 * keys.
 */
@Serializable
data class BankResponse(
    val id: Long = 0,
    val name: String,
    val icon: String,
    @SerialName("bank_numbers") val bankNumbers: List<BankSmsNumber>,
    @SerialName("bank_regexes") val bankRegexes: List<BankRegexes>,
)
