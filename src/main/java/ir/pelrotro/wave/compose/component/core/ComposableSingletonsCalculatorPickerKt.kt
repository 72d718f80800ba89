/*
 * Groups three shared composable icon lambdas: two identical outlined calculator icons and one
 * rounded check-mark icon, each with a Persian content description and the same Sentry tag.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Calculate
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

internal object `ComposableSingletons$CalculatorPickerKt` {
  val `lambda$-394168754`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Calculate,
      contentDescription = "ماشین حساب",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  /**
   * Draws exactly what the previous lambda draws, but it is a separate instance, so swapping one
   * for the other changes nothing on screen.
   */
  val `lambda$185387332`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Calculate,
      contentDescription = "ماشین حساب",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  /**
   * Uses the rounded Done check mark rather than the calculator glyph.
   */
  val `lambda$1032454563`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Done,
      contentDescription = "ذخیره",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }
}
