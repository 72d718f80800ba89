/*
 * Keeps a bank SMS item's fixed label and icons as composable lambdas stored in vals, each built
 * once when the object is first used so every caller reuses the same instance. The receiver type
 * of each val decides where it fits: row content, AnimatedVisibility content, or a plain slot.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R

object `ComposableSingletons$BankSmsItemKt` {
  internal val `lambda$1358266167`: @Composable RowScope.() -> Unit = @Composable {
    // The label is read through stringResource, so it follows the app's locale, unlike the icon
    // descriptions below, which are literal text.
    Text(stringResource(id = R.string.submit_sms),
        modifier = Modifier.sentryTag("<anonymous>"),
        style = MaterialTheme.typography.titleSmall)
  }

  internal val `lambda$672964318`: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
    Icon(
      imageVector = Icons.Rounded.Check,
      contentDescription = "انتخاب",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  internal val `lambda$236126235`: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Rounded.Delete,
      contentDescription = "حذف",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  /**
   * Takes the expanded flag as a parameter: true draws ExpandLess and false draws ExpandMore,
   * while the hard-coded content description stays the same in both states.
   */
  internal val `lambda$64394865`: @Composable (expanded: Boolean) -> Unit = @Composable { expanded ->
    Icon(
      imageVector = if (expanded) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
      contentDescription = "بیشتر/کمتر",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }
}
