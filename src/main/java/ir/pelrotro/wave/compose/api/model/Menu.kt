/*
 * Holds one menu entry as a serializable record whose fields all default to null.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to null because every property has a default.
 */
@Serializable
data class Menu(
    var sort : Int? = null,
    var name : String? = null,
    var desc: String? = null,
    var icon: String? = null,
    var type: String? = null,
    var slug: String? = null,
)
