/*
 * Serializable wizard result pairing a mutable list of StepsResponse events with a required
 * Boolean status.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

@Serializable
data class WizardResponse(
    var events: ArrayList<StepsResponse>,
    var status : Boolean
)
