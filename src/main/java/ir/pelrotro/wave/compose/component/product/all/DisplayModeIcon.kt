/*
 * Picks one of three rounded Material icons from an integer display-mode code.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Apps
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.material.icons.rounded.ViewList
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun DisplayModeIcon(
    mode: Int
) {
    Icon(
        imageVector = when (mode) {
            2 -> Icons.Rounded.GridView
            3 -> Icons.Rounded.Apps
            else -> Icons.Rounded.ViewList
        },
        contentDescription = "displayMode"
    )
}
