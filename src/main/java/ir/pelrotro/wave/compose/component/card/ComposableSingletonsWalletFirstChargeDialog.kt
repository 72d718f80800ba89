/*
 * Holds the button labels, wallet icon and heading of a first-charge wallet dialog as stored
 * composable lambdas. Callers pass these shared instances into the dialog's slots instead of
 * writing new lambdas.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint")
object `ComposableSingletons$WalletFirstChargeDialogKt` {
  internal val saveLabel: @Composable RowScope.() -> Unit = {
    Text(text = "\u0630\u062e\u06cc\u0631\u0647")
  }
  /**
   * This has the same text as cancelLabel in the card-ordering dialog's object, so edit both if
   * they should stay the same.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = "\u0627\u0646\u0635\u0631\u0627\u0641")
  }
  internal val walletIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.AccountBalanceWallet,
        contentDescription = "\u06a9\u06cc\u0641 \u067e\u0648\u0644"
      )
  }
  /**
   * The titleSmall style is looked up from MaterialTheme whenever the dialog is composed.
   */
  internal val initialBalanceTitle: @Composable () -> Unit = {
    Text(text = "\u0645\u0648\u062c\u0648\u062f\u06cc \u0627\u0648\u0644\u06cc\u0647", style = MaterialTheme.typography.titleSmall)
  }
}
