/*
 * Provides a parameterless composable slot that draws the rounded add-circle Material icon with a
 * fixed content description.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val addButtonIcon: @Composable () -> Unit = {
  Icon(Icons.Rounded.AddCircle, contentDescription = "refresh")
}
