/*
 * Holds three identical lambdas that draw a rounded Done icon described as "selected" and tagged
 * for Sentry. Their type is an extension on AnimatedVisibilityScope, so they are passed as the
 * content of an animated visibility block.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

// Check-mark contents shown inside AnimatedVisibility for the selected option on the general settings page.
internal object ComposableSingletonsGeneralSettingPage {
    /**
     * Because this lambda is a stored val in an object, it is created once and reused on every
     * recomposition. The receiver scope is not used in the body.
     */
    internal val selectedIcon1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(Icons.Rounded.Done, "selected", Modifier.sentryTag("<anonymous>"))
    }

    internal val selectedIcon2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(Icons.Rounded.Done, "selected", Modifier.sentryTag("<anonymous>"))
    }

    /**
     * All three bodies match. If you change the icon or its description for one option, edit the
     * other two as well so the options stay consistent.
     */
    internal val selectedIcon3: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(Icons.Rounded.Done, "selected", Modifier.sentryTag("<anonymous>"))
    }
}
