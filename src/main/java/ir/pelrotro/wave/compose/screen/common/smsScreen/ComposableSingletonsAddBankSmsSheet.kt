/*
 * Supplies fixed composable slots for the add-bank-SMS sheet: two full-width section titles, up
 * and down arrows for the expand toggle, an empty-state message and a right-pointing arrow. Each
 * is an object val, so it is created once and reused across recompositions. Text is still read
 * from resources during composition.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

// Static composable contents used by the add-bank-SMS sheet (section titles, expand/collapse arrows, empty state).
internal object ComposableSingletonsAddBankSmsSheet {
    /**
     * The Sentry tag comes first, and fillMaxWidth is chained with then. The text spans its row,
     * and TextAlign.Start pins it to the leading edge, which moves to the right under
     * right-to-left layouts.
     */
    internal val paymentsTitle: @Composable () -> Unit = {
        val string = stringResource(R.string.payments)
        Text(
            string,
            modifier = Modifier.sentryTag("<anonymous>").then(Modifier.fillMaxWidth()),
            textAlign = TextAlign.Start
        )
    }

    /**
     * A null content description marks the arrow as decorative for accessibility, so the
     * surrounding control must convey the expand or collapse meaning.
     */
    internal val collapseIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.KeyboardArrowUp,
            null,
            Modifier.sentryTag("<anonymous>")
        )
    }

    internal val receiveTitle: @Composable () -> Unit = {
        val string = stringResource(R.string.receive)
        Text(
            string,
            modifier = Modifier.sentryTag("<anonymous>").then(Modifier.fillMaxWidth()),
            textAlign = TextAlign.Start
        )
    }

    internal val expandIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.KeyboardArrowDown,
            null,
            Modifier.sentryTag("<anonymous>")
        )
    }

    internal val noPendingChecksText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.no_pending_checks),
            Modifier.sentryTag("<anonymous>")
        )
    }

    /**
     * The AutoMirrored icon flips direction in right-to-left layouts. Unlike the other slots, its
     * content description is a literal rather than a string resource.
     */
    internal val installmentIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            "ثبت به عنوان قسط",
            Modifier.sentryTag("<anonymous>")
        )
    }
}
