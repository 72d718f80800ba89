/*
 * Supplies reusable composable pieces for a card ordering dialog: save and cancel labels for
 * row-shaped slots, a Style icon and a titleSmall heading that share the sorting string, and an
 * explanatory text built for a lazy list item. Each field holds one lambda created by
 * composableLambdaInstance with a constant key, so the dialog can pass the same instances on every
 * composition. Every emitted node gets the Sentry tag "<anonymous>" through sentryTag.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/** Shared composable lambdas used by OrderCardsDialog. */
object `ComposableSingletons$OrderCardsDialogKt` {
  /**
   * The key passed here equals the number in the field name, with the leading underscore marking a
   * negative value, and false builds it as an untracked lambda.
   */
  internal var `lambda$_1525181064`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
      -1525181064,
      false,
      @Composable fun RowScope.() {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.save)
        )
      }
      )

  internal var `lambda$1983788342`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
      1983788342,
      false,
      @Composable fun RowScope.() {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.cancel)
        )
      }
      )

  internal var `lambda$1605269554`: @Composable () -> Unit =
      composableLambdaInstance(
      1605269554,
      false,
      @Composable {
        // The icon's content description and the heading below both use the same sorting string,
        // so screen readers announce the icon with the dialog title.
        Icon(imageVector =
            Icons.Rounded.Style, contentDescription = stringResource(R.string.sorting),
            modifier = Modifier.sentryTag("<anonymous>"))
      }
      )

  internal var `lambda$1212270609`: @Composable () -> Unit =
      composableLambdaInstance(
      1212270609,
      false,
      @Composable {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.sorting),
        style = MaterialTheme.typography.titleSmall
        )
      }
      )

  /**
   * The LazyItemScope receiver means this lambda is meant as the body of one lazy list item,
   * placed ahead of or among the sortable entries.
   */
  internal var `lambda$1888661179`: @Composable LazyItemScope.() -> Unit =
      composableLambdaInstance(
      1888661179,
      false,
      @Composable fun LazyItemScope.() {
        // fillMaxWidth stretches the text across the item, and TextAlign.Right then pins it to the
        // physical right edge whatever the layout direction, since Right does not flip with
        // direction the way End does.
        Text(
        modifier = Modifier.sentryTag("<anonymous>")
        .fillMaxWidth(),
        text = stringResource(R.string.sort_accounts_by_priorities),
        textAlign = TextAlign.Right
        )
      }
      )
}
