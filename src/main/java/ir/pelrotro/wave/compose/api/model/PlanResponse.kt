/*
 * Carries a plan list and an optional online description decoded from JSON.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.Expose
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, a missing plans key gives an empty list, and onlineDesc reads the
 * key online_desc.
 */
@Serializable
data class PlanResponse(
    @Expose var plans: List<Plan>? = listOf(),
    @SerialName("online_desc") var onlineDesc: String? = null,
)
