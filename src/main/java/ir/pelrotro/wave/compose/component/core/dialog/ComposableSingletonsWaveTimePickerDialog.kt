/*
 * Holds the confirm and cancel button labels for a time picker dialog. Both take a RowScope
 * receiver to match button content slots, and both read their text from resources.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

val timePickerRegisterButtonContent: @Composable RowScope.() -> Unit = {
    Text(modifier = Modifier.sentryTag("<anonymous>"), text = stringResource(id = R.string.register))
}

/**
 * Reads cancel, not the cancel2 resource that the remove dialog uses.
 */
val timePickerCancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(R.string.cancel),
    )
}
