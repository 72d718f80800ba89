/*
 * Provides one check-icon slot lambda for a color dialog, with a literal content description for
 * accessibility services.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object WaveColorDialog {
    val checkIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "تایید"
            )
        }
}
