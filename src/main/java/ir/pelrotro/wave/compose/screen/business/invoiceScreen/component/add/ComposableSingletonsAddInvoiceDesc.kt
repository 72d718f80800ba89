/*
 * Holds the rounded delete icon as one shared composable value, ready to pass into any slot that
 * takes no-argument content.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.material.icons.rounded.Delete
import androidx.compose.runtime.Composable

import io.sentry.compose.SentryModifier.sentryTag

internal val deleteIcon: @Composable () -> Unit = @Composable {
// Screen readers announce the content description, and the sentryTag modifier names this node in
// Sentry's view data.
androidx.compose.material3.Icon(
    imageVector = androidx.compose.material.icons.Icons.Rounded.Delete,
	contentDescription = "تایید",
    modifier =
        androidx.compose.ui.Modifier.sentryTag(
            "<anonymous>"
        )
)
}
