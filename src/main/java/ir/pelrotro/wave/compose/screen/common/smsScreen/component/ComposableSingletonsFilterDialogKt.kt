/*
 * Supplies the filter dialog's fixed pieces as composable lambdas held in vals: a filter icon, a
 * title-styled heading and two plain labels for RowScope slots. Each is created once and reused,
 * so every call site gets the same instance instead of a new lambda on recomposition.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FilterAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R

object `ComposableSingletons$FilterDialogKt` {
  internal val `lambda$_662701951`: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Rounded.FilterAlt,
      contentDescription = "فیلتر",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  internal val `lambda$_740692222`: @Composable () -> Unit = @Composable {
    Text(stringResource(id = R.string.show_sms_banks),
        modifier = Modifier.sentryTag("<anonymous>"),
        style = MaterialTheme.typography.titleSmall)
  }

  /**
   * The select and show-all labels set no style, so they fall back to the ambient LocalTextStyle
   * of whatever slot they are placed in.
   */
  internal val `lambda$1620280571`: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(id = R.string.select),
        modifier = Modifier.sentryTag("<anonymous>"))
  }

  internal val `lambda$1464300029`: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(id = R.string.show_all),
        modifier = Modifier.sentryTag("<anonymous>"))
  }
}
