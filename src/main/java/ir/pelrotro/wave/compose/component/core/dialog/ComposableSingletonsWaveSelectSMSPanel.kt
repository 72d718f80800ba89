/*
 * Offers an empty slot, close and SMS icons, and a localized label as composable lambdas for a
 * panel. The icons carry short fixed descriptions, and only the label is localized.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Renders nothing, for slots that must be filled but should stay blank.
 */
val wavePanelEmptyContent: @Composable () -> Unit = {}

/**
 * No tint is given, so the icon takes the surrounding content color.
 */
val wavePanelCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "close",
        modifier = Modifier.sentryTag("<anonymous>"),
    )
}

val wavePanelSmsIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.Sms, contentDescription = "sms", modifier = Modifier.sentryTag("<anonymous>"))
}

/**
 * Reads panel_type through stringResource, so a configuration change recomposes it with the new
 * text.
 */
val wavePanelTypeLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.panel_type),
        modifier = Modifier.sentryTag("<anonymous>"),
    )
}
