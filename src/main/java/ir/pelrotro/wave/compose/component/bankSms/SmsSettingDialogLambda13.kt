/*
 * Provides a parameterless composable slot that draws the rounded Help Material icon with a fixed
 * content description.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val helpIcon: @Composable () -> Unit = {
  Icon(Icons.Rounded.Help, contentDescription = "help")
}
