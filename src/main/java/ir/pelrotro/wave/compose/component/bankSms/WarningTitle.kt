/*
 * Supplies a composable heading slot that shows a fixed escaped-Unicode string in the current
 * theme's titleSmall typography.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val warningTitle: @Composable () -> Unit = {
  Text(
    "\u0647\u0634\u062f\u0627\u0631",
    style = MaterialTheme.typography.titleSmall
  )
}
