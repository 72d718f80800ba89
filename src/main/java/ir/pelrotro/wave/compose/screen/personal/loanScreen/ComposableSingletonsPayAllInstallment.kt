/*
 * Keeps three shared icon lambdas for paying all installments: save, note and an outlined
 * invitation icon. None captures outer values, so each is created once with the object and then
 * reused. All of them are tagged "<anonymous>" for Sentry.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.outlined.InsertInvitation
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

internal object `ComposableSingletons$PayAllInstallmentKt` {
    internal val `lambda$-1785406433` = composableLambdaInstance(
        key = -1785406433,
        tracked = false,
    ) @Composable {
        // Uses the same save icon and literal description as the add-loan and edit-installment
        // pages.
        Icon(
            imageVector = Icons.Rounded.Done,
            contentDescription = "ذخیره",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    internal val `lambda$1678506602` = composableLambdaInstance(
        key = 1678506602,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.Note,
            contentDescription = "یادداشت",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    internal val `lambda$452505106` = composableLambdaInstance(
        key = 452505106,
        tracked = false,
    ) @Composable {
        // A null description makes this icon decorative: accessibility services skip it, so any
        // meaning it carries must come from nearby text.
        Icon(
            imageVector = Icons.Outlined.InsertInvitation,
            contentDescription = null,
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
}
