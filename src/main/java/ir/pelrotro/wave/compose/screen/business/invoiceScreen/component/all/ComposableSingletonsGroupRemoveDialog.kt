/*
 * Holds three composable lambdas for the group-remove dialog: a cancel label, a delete icon and a
 * title text. Keeping them as vals of a singleton object means each is built once, and the same
 * instance is passed on every recomposition.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R

object `ComposableSingletons$GroupRemoveDialogKt` {
    /**
     * The RowScope receiver allows this only in Row-scoped slots. The label is read through
     * stringResource at composition time, so it follows the current locale.
     */
    internal val `lambda$1904382496`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.cancel),
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$_497022812`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Delete, 
            "حذف", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$_233325787`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.delete_invoices),
            SentryModifier.sentryTag(Modifier, "<anonymous>"),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
