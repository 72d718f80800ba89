/*
 * Supplies a RowScope content slot, the shape button content lambdas take, that shows a fixed
 * label in the theme's primary color, read when it composes.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val readButtonText: @Composable RowScope.() -> Unit = {
  Text(
    "\u062e\u0648\u0627\u0646\u062f\u0645",
    color = MaterialTheme.colorScheme.primary
  )
}
