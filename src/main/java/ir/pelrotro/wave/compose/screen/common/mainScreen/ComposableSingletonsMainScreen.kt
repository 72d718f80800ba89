/*
 * Holds the main screen's composable content blocks as fields of one object, so each block is
 * built once and callers get the same lambda instance on every recomposition. Each block's
 * receiver type decides where it can be placed.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ExitDialog

// Shared composable content blocks used by the main screen.
internal object ComposableSingletonsMainScreen {
  /**
   * The AnimatedVisibilityScope receiver means this block can only be passed as content to an
   * animated-visibility container.
   */
  val lambdaExitDialog: @Composable AnimatedVisibilityScope.() -> Unit = {
    ExitDialog()
  }

  val lambdaCancelText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel2), modifier = Modifier.sentryTag("<anonymous>"))
  }

  /**
   * The text and icon share the caller's RowScope, so they sit side by side in that row.
   */
  val lambdaUpdateContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.update), modifier = Modifier.sentryTag("<anonymous>"))
    Icon(
        imageVector = Icons.Rounded.Download,
        contentDescription = "دانلود",
        modifier = Modifier.sentryTag("<anonymous>"),
    )
  }

  /**
   * Has no receiver, so this icon can be placed in any composable slot.
   */
  val lambdaInfoIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Info,
        contentDescription = "info",
        modifier = Modifier.sentryTag("<anonymous>"),
    )
  }
}
