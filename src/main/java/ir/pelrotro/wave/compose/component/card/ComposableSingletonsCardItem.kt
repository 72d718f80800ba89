/*
 * Keeps one arrow icon as a stored composable lambda, so every caller passes the same instance.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("ktlint")
object `ComposableSingletons$CardItemKt` {
  /**
   * The tint is fixed to white rather than taken from the theme, so the icon needs a contrasting
   * background.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowLeft,
        contentDescription = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0647\u0627",
        tint = Color.White
      )
  }
}
