/*
 * Keeps ready-made composable lambdas as fields of one object, so each is built once and the same
 * instance can fill an icon, label or row-content slot; none takes parameters or keeps state.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object `ComposableSingletons$EditEntryExitProductKt` {
  // SentryModifier.sentryTag modifiers added automatically

  // Bottom app bar content, intentionally empty
  val `lambda$279972665`: @Composable RowScope.() -> Unit = {
  }

  /**
   * The description is a fixed literal that stays the same in every locale.
   */
  val `lambda$-889844643`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Done,
      contentDescription = "done"
    )
  }

  /**
   * The tint reads the current theme's error color during composition, so it follows the active
   * color scheme.
   */
  val `lambda$1397301300`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Delete,
      contentDescription = "delete",
      tint = MaterialTheme.colorScheme.error
    )
  }

  val `lambda$-1689752252`: @Composable () -> Unit = {
    Text(stringResource(R.string.amount2))
  }

  /**
   * Unlike the done and delete icons, this description comes from a string resource and so follows
   * the app's locale.
   */
  val `lambda$-764948103`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Rounded.Note,
      contentDescription = stringResource(R.string.note)
    )
  }
}
