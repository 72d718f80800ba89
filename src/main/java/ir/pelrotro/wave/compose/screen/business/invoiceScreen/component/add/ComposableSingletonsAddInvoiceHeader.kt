/*
 * Holds the text label for a largest-number-plus-one action as one shared composable value.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Because the receiver is RowScope, this can fill row-scoped slots such as a Material button's
 * content lambda.
 */
internal val largestNumberPlusOneButtonText: @Composable RowScope.() -> Unit = @Composable() {
// stringResource reads the label from resources, so it follows the current locale and recomposes
// when the configuration changes.
androidx.compose.material3.Text(
	text = androidx.compose.ui.res.stringResource(R.string.largest_number_plus_one),
    modifier =
        androidx.compose.ui.Modifier.sentryTag(
            "<anonymous>"
        )
)
}
