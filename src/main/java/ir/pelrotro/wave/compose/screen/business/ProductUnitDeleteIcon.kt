/*
 * Private composable drawing a rounded trash icon tinted from the current theme.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The theme's error colour marks this as the delete action, and screen readers announce its
 * description.
 */
@Composable
private fun ProductUnitDeleteIcon() {
    // The tint is read from MaterialTheme during composition, so a different colour scheme
    // recolours the icon on recomposition.
    Icon(imageVector = Icons.Rounded.Delete, contentDescription = "delete", tint = MaterialTheme.colorScheme.error)
}
