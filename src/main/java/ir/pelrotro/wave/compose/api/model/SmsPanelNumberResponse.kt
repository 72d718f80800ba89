/*
 * Holds a mutable, nullable name and value pair for serialization.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to null through the defaults.
 */
@Serializable
data class SmsPanelNumberResponse(
    var name: String? = null,
    var value: String? = null,
)
