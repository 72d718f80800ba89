/*
 * Holds two fixed composables for the invoice receives screen: a text label read from
 * R.string.new_string and a rounded Add icon. Each is created once in a private property and
 * returned unchanged by a getter with a fixed JVM name. Both are tagged for Sentry as
 * "<anonymous>".
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R

object `ComposableSingletons$InvoiceReceivesScreenKt` {

  private var lambda1: @Composable () -> Unit = {
    Text(
      stringResource(R.string.new_string),
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  private var lambda2: @Composable () -> Unit = {
    Icon(
      Icons.Rounded.Add,
      contentDescription = null,
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  val newStringLambda: @Composable () -> Unit
    @JvmName("getLambda\$_203469109\$app")
    get() = lambda1

  val addIconLambda: @Composable () -> Unit
    @JvmName("getLambda\$967739562\$app")
    get() = lambda2
}
