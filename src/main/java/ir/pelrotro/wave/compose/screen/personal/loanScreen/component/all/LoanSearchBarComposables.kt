/*
 * Close icons for search bar slots, each described for accessibility.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val closeIconPrimary: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "بستن"
    )
}
/**
 * Draws the same icon with the same description as closeIconPrimary.
 */
val closeIconSecondary: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "بستن"
    )
}
