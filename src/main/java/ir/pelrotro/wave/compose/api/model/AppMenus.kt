/*
 * Serializable menu entry with ids, endpoint, action and nested Menu, all nullable and defaulting
 * to null.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

/**
 * Property names serve as serialized keys, so renaming one changes the expected format.
 */
@Serializable
data class AppMenus(
    var app_menu_id: Int? = null,
    var package_id: Int? = null,
    var market_id: Int? = null,
    var endpoint: String? = null,
    var action: String? = null,
    var menu: Menu? = null
)
