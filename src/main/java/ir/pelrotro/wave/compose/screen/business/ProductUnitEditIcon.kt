/*
 * Private composable drawing a rounded pencil icon tinted with the theme's primary colour.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The primary colour follows the active colour scheme, and the description is read aloud by
 * accessibility services.
 */
@Composable
private fun ProductUnitEditIcon() {
    // The colour is read from MaterialTheme.colorScheme at composition, so it changes with the
    // scheme; the English "edit" description stays fixed across locales.
    Icon(imageVector = Icons.Rounded.Edit, contentDescription = "edit", tint = MaterialTheme.colorScheme.primary)
}
