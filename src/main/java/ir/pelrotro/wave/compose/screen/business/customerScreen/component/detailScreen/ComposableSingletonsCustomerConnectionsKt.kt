/*
 * Holds three fixed Compose labels for the customer connections detail view: account balance text,
 * SMS panel text, and a centered full-width SMS label. Each label is stored once in a private
 * property and exposed through a read-only getter, so every read returns the same lambda instance.
 * Each Text carries a Sentry tag of "<anonymous>".
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R

object `ComposableSingletons$CustomerConnectionsKt` {

  private var lambda1: @Composable () -> Unit = {
    Text(
      stringResource(R.string.sms_account_balance),
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  private var lambda2: @Composable () -> Unit = {
    Text(
      stringResource(R.string.sms_panel_with_sms),
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  /**
   * The Sentry tag is applied first, and fillMaxWidth is chained after it with then. The label
   * needs the full width so that TextAlign.Center centers it across the parent.
   */
  private var lambda3: @Composable () -> Unit = {
    Text(
      stringResource(R.string.sms),
      modifier = Modifier.sentryTag("<anonymous>").then(Modifier.fillMaxWidth()),
      textAlign = TextAlign.Center
    )
  }

  val accountBalanceLambda: @Composable () -> Unit
    /**
     * JvmName pins the JVM getter name, so any caller that resolves this getter by name must use
     * exactly this string.
     */
    @JvmName("getLambda\$381482983\$app")
    get() = lambda1

  val smsPanelLambda: @Composable () -> Unit
    @JvmName("getLambda\$1727962576\$app")
    get() = lambda2

  val smsLambda: @Composable () -> Unit
    @JvmName("getLambda\$_1710354577\$app")
    get() = lambda3
}
