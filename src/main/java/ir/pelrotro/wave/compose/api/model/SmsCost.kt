/*
 * Serializable holder for two optional integer costs, panel and backup, each defaulting to null.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

@Serializable
data class SmsCost(
    var panel: Int? = null,
    var backup: Int? = null,
)
