/*
 * Holds shared composable lambdas for the cards screen: a sorting label, an add-account label,
 * empty content, and rounded add-card, edit, delete and share icons. Each element drawn is tagged
 * with SentryModifier.sentryTag under "<anonymous>".
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCard
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R

internal object `ComposableSingletons$CardsScreenKt` {
  /**
   * The RowScope receiver means it can only fill row-scoped slots, such as button content.
   */
  val `lambda$1085625883`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.sorting), SentryModifier.sentryTag(Modifier.Companion, "<anonymous>"))
    }
  // intentionally draws nothing
  val `lambda$122400211`: @Composable () -> Unit = {
    }
  val `lambda$1383277949`: @Composable () -> Unit = {
        Text(stringResource(R.string.add_account), SentryModifier.sentryTag(Modifier.Companion, "<anonymous>"))
    }
  /**
   * A null content description marks this icon as decorative, so accessibility services skip it.
   */
  val `lambda$-1200410980`: @Composable () -> Unit = {
        Icon(Icons.Rounded.AddCard, null, SentryModifier.sentryTag(Modifier.Companion,
                "<anonymous>"))
    }
  /**
   * Unlike the text labels, these icon descriptions are hard-coded literals rather than string
   * resources, so they do not follow the app locale.
   */
  val `lambda$1930571071`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Edit, "ویرایش", SentryModifier.sentryTag(Modifier.Companion, "<anonymous>"))
    }
  val `lambda$1421871767`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Delete, "حذف", SentryModifier.sentryTag(Modifier.Companion, "<anonymous>"))
    }
  val `lambda$-2020689750`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Share, "اشتراک گذاری", SentryModifier.sentryTag(Modifier.Companion, "<anonymous>"))
    }
}
