package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

/**
 * One step of the business wizard: the step key (a WizardContract.WizardStep key) and whether the
 * user has finished it.
 */
@Serializable
data class StepsResponse(
    val key: String,
    val done: Boolean = false,
)
