/*
 * Two reusable slots for a change-log dialog: an empty content lambda and a button label that
 * shows localized text.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Draws nothing; passing it fills a required composable slot without adding any UI.
 */
val emptyChangeLogContent: @Composable () -> Unit = {}

/**
 * The RowScope receiver matches the content slot of Material3 buttons, which lay out their content
 * in a Row.
 */
val changeLogReadItButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.read_it), modifier = Modifier.sentryTag("<anonymous>"))
}
