/*
 * Shows the rounded Settings gear icon with a fixed content description, wrapped in a singleton
 * that implements a no-argument composable function type.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object SettingIcon : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Rounded.Settings, contentDescription = "setting")
    }
}
