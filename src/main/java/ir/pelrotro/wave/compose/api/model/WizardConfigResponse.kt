/*
 * Serializable wizard config whose status defaults to "OPEN" when absent, and reward and unit to
 * null.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

@Serializable
data class WizardConfigResponse(
    val status: String? = "OPEN",
    val reward: Long? = null,
    val unit: String? = null,
)
