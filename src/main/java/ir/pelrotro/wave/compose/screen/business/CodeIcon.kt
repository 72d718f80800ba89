/*
 * Draws the rounded Code material icon when called as CodeIcon() inside composable code.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CodeIcon {
    @Composable
    operator fun invoke() {
        // Screen readers announce "code" for this icon.
        Icon(imageVector = Icons.Rounded.Code, contentDescription = "code")
    }
}
