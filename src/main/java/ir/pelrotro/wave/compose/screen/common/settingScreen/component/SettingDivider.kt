/*
 * Draws the thin horizontal divider used between settings rows, tagged for Sentry.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

@Composable
fun SettingDivider() {
    // The 48dp start inset keeps the line away from the row's leading edge.
    HorizontalDivider(
        modifier = Modifier
            .sentryTag("SettingDivider")
            .padding(start = 48.dp)
    )
}
