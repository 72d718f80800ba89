/*
 * Serializable response whose fields are all nullable with null defaults, so keys missing from the
 * payload still decode; userID maps to user_id.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsPanelResponse(
    var id: Int? = null,
    var status: Int? = null,
    @SerialName("user_id") var userID: Int? = null,
    var title: String? = null,
    var message: String? = null,
)
