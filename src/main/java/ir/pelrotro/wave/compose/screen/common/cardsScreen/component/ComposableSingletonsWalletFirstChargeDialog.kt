/*
 * Holds four shared composable lambdas for a wallet's first-charge dialog: save and cancel texts
 * with a RowScope receiver for its buttons, a wallet icon, and an initial-balance heading in
 * titleSmall. Each is created once through composableLambdaInstance, so the dialog reuses the same
 * instances, and every emitted node is labelled for Sentry through sentryTag.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/** Shared composable lambdas used by WalletFirstChargeDialog. */
object `ComposableSingletons$WalletFirstChargeDialogKt` {
  internal var `lambda$576200644`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
      576200644,
      false,
      @Composable fun RowScope.() {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.save)
        )
      }
      )

  /**
   * The negative key -254452990 appears in the field name with an underscore in place of the minus
   * sign.
   */
  internal var `lambda$_254452990`: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
      -254452990,
      false,
      @Composable fun RowScope.() {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.cancel)
        )
      }
      )

  internal var `lambda$_1683573506`: @Composable () -> Unit =
      composableLambdaInstance(
      -1683573506,
      false,
      @Composable {
        // Unlike the other labels in this object, this content description is a literal string and
        // not a resource lookup, so it stays the same whatever the app locale is.
        Icon(imageVector =
            Icons.Rounded.AccountBalanceWallet, contentDescription = "کیف پول",
            modifier = Modifier.sentryTag("<anonymous>"))
      }
      )

  internal var `lambda$_2098900323`: @Composable () -> Unit =
      composableLambdaInstance(
      -2098900323,
      false,
      @Composable {
        Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.initial_balance),
        style = MaterialTheme.typography.titleSmall
        )
      }
      )
}
