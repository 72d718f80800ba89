/*
 * Holds one shared composable for slots that expect RowScope content, such as a button body,
 * showing the localized R.string.ok text.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

internal object `ComposableSingletons$DatePickerButtonKt` {
  /**
   * The text is looked up with stringResource on each composition, so it follows the current
   * locale and configuration.
   */
  val `lambda$770688122`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.ok),
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }
}
