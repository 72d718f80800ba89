/*
 * Fills a RowScope slot with a localized label followed by an arrow icon. Both are drawn in the
 * theme's onPrimary color so they contrast on a primary-colored background.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * The auto-mirrored arrow flips in right-to-left layouts. Its null content description marks it as
 * decorative beside the label.
 */
val scoresPurchasesLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.scores_purchases),
        modifier = Modifier.sentryTag("<anonymous>"),
        color = MaterialTheme.colorScheme.onPrimary,
    )
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        modifier = Modifier.sentryTag("<anonymous>"),
        tint = MaterialTheme.colorScheme.onPrimary,
        contentDescription = null,
    )
}
