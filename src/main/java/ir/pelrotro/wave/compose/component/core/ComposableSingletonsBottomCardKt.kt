/*
 * Provides two shared composable lambdas: an empty body for slots that require RowScope content,
 * and a rounded down-arrow icon with a Persian content description.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

internal object ComposableSingletonsBottomCardKt {
  // Empty row content
  val emptyRowContent: @Composable RowScope.() -> Unit = {
  }

  /**
   * Tags the icon for Sentry under the fixed name <anonymous>, the same tag that every icon in
   * these objects uses.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.KeyboardArrowDown,
      contentDescription = "بستن",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }
}
