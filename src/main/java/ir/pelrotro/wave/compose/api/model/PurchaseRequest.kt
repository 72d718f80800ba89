/*
 * Purchase payload for kotlinx.serialization, where the payToken property is written under the
 * JSON key pay_token.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseRequest(
    val sku: String,
    val price: String,
    @SerialName("pay_token")
    val payToken: String
)
