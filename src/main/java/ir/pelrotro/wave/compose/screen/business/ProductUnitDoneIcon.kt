/*
 * Private composable drawing the rounded Done check mark with a fixed English description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * With no tint given, Icon falls back to the surrounding content colour.
 */
@Composable
private fun ProductUnitDoneIcon() {
    // No modifier is passed, so size and placement come from the caller's layout.
    Icon(imageVector = Icons.Rounded.Done, contentDescription = "done")
}
