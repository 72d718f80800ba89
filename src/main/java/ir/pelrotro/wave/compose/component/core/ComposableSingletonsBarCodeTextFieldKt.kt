/*
 * Keeps a single composable lambda that draws the rounded QR-code scanner icon, with a Persian
 * content description, so callers can reuse it.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

internal object `ComposableSingletons$BarCodeTextFieldKt` {
  /**
   * As an object property it is built once, so every caller gets the same lambda instance.
   */
  val `lambda$1026151671`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.QrCodeScanner,
      contentDescription = "بار کد اسکنر",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }
}
