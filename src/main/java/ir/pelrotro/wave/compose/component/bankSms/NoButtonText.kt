/*
 * Supplies a RowScope content slot, the shape button content lambdas take, that shows a fixed
 * label in the theme's onSurface color.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val noButtonText: @Composable RowScope.() -> Unit = {
  Text(
    "\u062e\u06cc\u0631",
    color = MaterialTheme.colorScheme.onSurface
  )
}
