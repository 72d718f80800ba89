/*
 * Supplies the fixed content for editing an installment: a save icon, an amount label and a note
 * icon. Each is built once and reused across compositions, since none captures outer values. Every
 * node is tagged "<anonymous>" for Sentry.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

internal object ComposableSingletonsEditInstallment {
    internal val saveIcon = composableLambdaInstance(
        key = 1653980582,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.Rounded.Done,
            contentDescription = "ذخیره",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    /**
     * Renders the amount resource followed by a colon.
     */
    internal val amountLabel = composableLambdaInstance(
        key = 68388742,
        tracked = false,
    ) @Composable {
        Text(
            text = "${stringResource(R.string.amount)}:",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    /**
     * Uses the same icon and literal description as the note icon on the add-loan page.
     */
    internal val noteIcon = composableLambdaInstance(
        key = 719658378,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.Note,
            contentDescription = "یادداشت",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
}
