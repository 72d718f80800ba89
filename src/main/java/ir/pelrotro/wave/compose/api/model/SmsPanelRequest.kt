/*
 * Serializable request carrying a mobile number and an SmsPanelParam datasource; fullName is
 * written under the key display_name.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsPanelRequest(
    var mobile: String,
    var datasource: SmsPanelParam,
    @SerialName("display_name") var fullName: String = "",
)
