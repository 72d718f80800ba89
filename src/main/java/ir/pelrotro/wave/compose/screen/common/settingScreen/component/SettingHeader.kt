package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.DeveloperBoard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import io.sentry.compose.SentryModifier.sentryTag

/**
 * AutoMirrored flips the arrow in right-to-left layouts; the onPrimary tint assumes it sits on a
 * primary-coloured surface.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "بازگشت",
        modifier = Modifier.sentryTag("<anonymous>"),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}

/**
 * Same tint as backIcon, but drawn at half opacity so it reads as a dimmed icon.
 */
internal val devIcon: @Composable () -> Unit = {
    val imageVector = Icons.Rounded.DeveloperBoard
    val tint = MaterialTheme.colorScheme.onPrimary
    Icon(
        imageVector = imageVector, contentDescription = "dev",
        modifier = Modifier.sentryTag("<anonymous>").then(
            other = (Modifier.alpha(
                alpha = 0.5f
            ))
        ), tint = tint
    )
}
