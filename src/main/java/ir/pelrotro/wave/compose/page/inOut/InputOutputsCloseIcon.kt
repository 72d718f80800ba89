/*
 * Supplies a parameterless composable that draws the rounded Close icon, so every caller gets the
 * same icon and description.
 */
package ir.pelrotro.wave.compose.page.inOut

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
 internal fun InputOutputsCloseIcon() {
    // No modifier, so the icon keeps the default Material icon size. The Persian label is its
    // accessibility description.
    Icon(
        Icons.Rounded.Close, "بستن"
    )
}
