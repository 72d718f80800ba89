/*
 * Draws the rounded WrongLocation material icon with a fixed content description, exposed as a
 * singleton composable lambda object for reuse.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WrongLocation
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object RemoveLocationIcon : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Rounded.WrongLocation, contentDescription = "remove loc")
    }
}
