/*
 * Supplies a composable heading slot that shows a fixed escaped-Unicode string in the current
 * theme's titleSmall typography.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val helpTitle: @Composable () -> Unit = {
  Text(
    "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a",
    style = MaterialTheme.typography.titleSmall
  )
}
