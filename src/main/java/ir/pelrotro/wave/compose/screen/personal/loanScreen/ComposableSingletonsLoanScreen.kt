/*
 * Holds one reusable help-outline icon composable, tinted with the theme's outline color, for any
 * no-argument composable slot.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsLoanScreen {
    internal val helpIcon: @Composable () -> Unit = @Composable {
        val icon = Icons.AutoMirrored.Rounded.HelpOutline
        // A null description marks the icon as decorative, so accessibility services skip it.
        val iconContentDescription = null
        val tint = MaterialTheme.colorScheme.outline
        Icon(icon, iconContentDescription, tint = tint)
    }
}
