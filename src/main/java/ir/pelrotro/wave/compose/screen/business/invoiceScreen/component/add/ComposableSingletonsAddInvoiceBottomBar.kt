/*
 * Holds the print icon as one shared composable value, so any slot that takes no-argument content
 * can reuse it.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.material.icons.filled.Print
import androidx.compose.runtime.Composable

import io.sentry.compose.SentryModifier.sentryTag

internal val printIcon: @Composable () -> Unit = @Composable {
// Screen readers announce the Persian content description, and sentryTag gives the icon node a
// name in Sentry's UI tracking.
androidx.compose.material3.Icon(
    imageVector = androidx.compose.material.icons.Icons.Filled.Print,
	contentDescription = "چاپ و اشتراک",
    modifier =
        androidx.compose.ui.Modifier.sentryTag(
            "<anonymous>"
        )
)
}
