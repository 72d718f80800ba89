/*
 * Provides a parameterless composable slot that draws the rounded Dangerous Material icon with a
 * fixed content description.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Dangerous
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val dangerIcon: @Composable () -> Unit = {
  Icon(Icons.Rounded.Dangerous, contentDescription = "danger")
}
