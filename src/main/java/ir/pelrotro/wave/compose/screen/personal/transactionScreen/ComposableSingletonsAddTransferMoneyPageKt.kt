/*
 * Holds three composable lambdas as fields of a single object, so each is built once and the same
 * instance is handed to every caller. Two draw an icon tagged for Sentry through sentryTag, one
 * with a localized and one with a fixed content description. The third draws nothing.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Warnings are suppressed for the whole object. Because it is an object, its fields are
 * initialized once on first access, and every later read returns that identical lambda instance.
 */
@Suppress("all")
public object `ComposableSingletons$AddTransferMoneyPageKt` {
  // Note icon shown next to the note field
  internal val `lambda$-77320434`: @Composable () -> Unit = {
    Icon(
      Icons.AutoMirrored.Rounded.Note,
      stringResource(R.string.note),
      Modifier.sentryTag("<anonymous>")
    )
  }

  // Bottom app bar has no actions
  internal val `lambda$-532299275`: @Composable RowScope.() -> Unit = {
  }

  // Save button icon
  internal val `lambda$-1474891695`: @Composable () -> Unit = {
    Icon(
      Icons.Rounded.Done,
      "\u0630\u062e\u06cc\u0631\u0647",
      Modifier.sentryTag("<anonymous>")
    )
  }
}
