/*
 * Shows a Material 3 switch whose on/off state and callback come entirely from the caller. While
 * on, the thumb carries a check icon, and the checked thumb, track and icon take the theme's
 * secondary, surfaceVariant and onSecondary colors. Unchecked colors stay at the Switch defaults.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WaveSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
        // The switch only draws `checked` as given, so it changes position only when the caller
        // updates that state from onCheckedChange; with the default null callback the switch is
        // display-only.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            // a check mark on the thumb only while the switch is on
            thumbContent = if (checked) {
                {
                    // The icon is sized to SwitchDefaults.IconSize so it fits inside the thumb.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Localized description",
                        modifier = Modifier.size(SwitchDefaults.IconSize),
                    )
                }
            } else {
                // Null leaves the thumb empty while the switch is off.
                null
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colorScheme.secondary,
                checkedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                checkedIconColor = MaterialTheme.colorScheme.onSecondary,
            )
        )

}
