/*
 * Provides a parameterless composable slot that draws the rounded Refresh Material icon with a
 * fixed content description.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val refreshIcon: @Composable () -> Unit = {
  Icon(Icons.Rounded.Refresh, contentDescription = "refresh")
}
