/*
 * Private composable drawing a filled plus icon with no explicit tint or modifier.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * This uses the Filled icon set, unlike the Rounded icons in these other files.
 */
@Composable
private fun ProductUnitAddIcon() {
    // The "add" description is a fixed English literal, announced the same in every locale.
    Icon(imageVector = Icons.Filled.Add, contentDescription = "add")
}
