/*
 * Provides the icon and label lambdas drawn by the invoice bottom bar: print, status change, add
 * invoice, sort, date and number choices, and delete. The receivers differ. RowScope lambdas must
 * run inside a Row-scoped slot, the AnimatedVisibilityScope one only inside AnimatedVisibility
 * content, and the plain ones fit any composable slot. Every element is tagged through
 * SentryModifier with the tag "<anonymous>".
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Sort
import androidx.compose.material.icons.filled.PostAdd
import androidx.compose.material.icons.rounded.Autorenew
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.FormatListNumberedRtl
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R

object `ComposableSingletons$InvoiceBottomBarKt` {
    internal val `lambda$_1276339439`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Print, 
            "چاپ", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    /**
     * The icon and text are emitted in order inside the caller's Row, so the icon comes before the
     * label in layout direction.
     */
    internal val `lambda$870227026`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Autorenew, 
            "وضعیت", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
        Text(
            stringResource(R.string.change_status),
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$1637690724`: @Composable () -> Unit = {
        Icon(Icons.Filled.PostAdd, 
            "add invoice", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$_638096111`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.Sort, 
            "مرتب سازی", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    /**
     * Calls OrderButton inside animated content, so it appears and disappears with that visibility
     * animation.
     */
    internal val `lambda$_682985706`: @Composable AnimatedVisibilityScope.() -> Unit = {
        OrderButton()
    }
    internal val `lambda$_933013944`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.invoice_date),
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     * The numbered-list icon below is treated the same way.
     */
    internal val `lambda$125987780`: @Composable () -> Unit = {
        Icon(Icons.Rounded.CalendarToday, null,
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$_1042632911`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.number_invoice),
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$_1249225299`: @Composable () -> Unit = {
        Icon(Icons.Rounded.FormatListNumberedRtl, null,
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    /**
     * The fourth positional argument is the tint, so this delete icon is drawn in the theme's
     * error colour rather than the default content colour.
     */
    internal val `lambda$1303779451`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Delete, 
            "حذف", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),
            MaterialTheme.colorScheme.error)
    }
}
