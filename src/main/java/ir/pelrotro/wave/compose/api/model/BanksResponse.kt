/*
 * Holds a bank list plus an integer version, decoded with kotlinx serialization.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BanksResponse(
    val banks: List<BankResponse>,

    @SerialName("regex_version")
    val regexVersion: Int,
)
