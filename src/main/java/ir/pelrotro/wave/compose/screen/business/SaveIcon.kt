/*
 * Renders the rounded Done checkmark icon with a fixed accessibility description, as an object
 * callable wherever a no-argument composable lambda fits.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object SaveIcon : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Rounded.Done, contentDescription = "save")
    }
}
