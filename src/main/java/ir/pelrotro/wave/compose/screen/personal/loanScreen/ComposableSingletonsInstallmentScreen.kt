/*
 * Holds one reusable composable that draws the rounded double-check icon for the installment
 * screen, tagged "<anonymous>" for Sentry.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

internal object `ComposableSingletons$InstallmentScreenKt` {
    internal val `lambda$-1415970071` = composableLambdaInstance(
        key = -1415970071,
        tracked = false,
    ) @Composable {
        // Receives an empty description string, whereas the invitation icon in the pay-all file
        // passes null.
        Icon(
            imageVector = Icons.Rounded.DoneAll,
            contentDescription = "",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
}
