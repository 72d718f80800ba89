/*
 * Holds save and close button labels and a settings label for a dialog. Each is a composable
 * lambda that reads its text from string resources when composed.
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
 * The Text sets no color, so the enclosing button decides how it is colored.
 */
val settingSaveButtonContent: @Composable RowScope.() -> Unit = {
    Text(modifier = Modifier.sentryTag("<anonymous>"), text = stringResource(id = R.string.save))
}

val settingCloseButtonContent: @Composable RowScope.() -> Unit = {
    Text(modifier = Modifier.sentryTag("<anonymous>"), text = stringResource(id = R.string.close))
}

/**
 * It has no RowScope receiver, so it fits a plain slot such as a dialog title.
 */
val settingInventorySettingsLabel: @Composable () -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(id = R.string.inventory_settings),
    )
}
