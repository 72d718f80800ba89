/*
 * Keeps five prebuilt composable lambdas for a card removal dialog: three texts with a RowScope
 * receiver for its choices (delete the card with its transactions, move the transactions and then
 * delete, or cancel), plus a delete icon and a titleSmall heading. Each lambda is built once by
 * composableLambdaInstance with a fixed integer key, and each node it emits carries the same
 * Sentry tag.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/** Shared composable lambdas used by CardRemoveDialog. */
object `ComposableSingletons$CardRemoveDialogKt` {
  /**
   * The RowScope receiver lets this text go straight into row-shaped slots such as a Material3
   * button's content, and stringResource reads the label during composition, so the label follows
   * the current locale.
   */
  internal var `lambda$_1872411112`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
      -1872411112,
      false,
      @Composable fun RowScope.() {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.delete_card_and_transactions)
        )
      }
      )

  internal var `lambda$_1722917791`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
      -1722917791,
      false,
      @Composable fun RowScope.() {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.transfer_transactions_and_delete_card)
        )
      }
      )

  internal var `lambda$_274519810`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
      -274519810,
      false,
      @Composable fun RowScope.() {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.cancel)
        )
      }
      )

  /**
   * No tint is passed, so the icon takes its color from the surrounding content color, unlike the
   * white arrow in the card item lambda.
   */
  internal var `lambda$1569651074`: @Composable () -> Unit =
      composableLambdaInstance(
      1569651074,
      false,
      @Composable {
        Icon(imageVector =
            Icons.Rounded.Delete, contentDescription = stringResource(R.string.delete_account),
            modifier = Modifier.sentryTag("<anonymous>"))
      }
      )

  /**
   * titleSmall typography makes this the heading, while the three RowScope texts above act as
   * action labels.
   */
  internal var `lambda$_581832061`: @Composable () -> Unit =
      composableLambdaInstance(
      -581832061,
      false,
      @Composable {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.delete_account),
        style = MaterialTheme.typography.titleSmall
        )
      }
      )
}
