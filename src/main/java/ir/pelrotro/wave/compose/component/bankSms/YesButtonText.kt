/*
 * Supplies a RowScope content slot, the shape button content lambdas take, that shows a fixed
 * label in the theme's error color.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val yesButtonText: @Composable RowScope.() -> Unit = {
  Text(
    "\u0628\u0644\u0647",
    color = MaterialTheme.colorScheme.error
  )
}
