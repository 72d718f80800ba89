/*
 * Draws one settings row with an optional circular icon, the title, optional help and extra icons,
 * and a switch. The switch keeps no state of its own: it shows the caller's checked value, and
 * toggling it only calls onClick, so the caller must flip checked. Help text, when given, opens in
 * a dialog driven by the local showHelp flag.
 */
package ir.pelrotro.wave.compose.component.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.WaveSwitch

@Composable
fun SettingSwitch(
    title: String,
    help: String? = null,
    icon: ImageVector?,
    leadingIcon: ImageVector? = null,
    isSecondary: Boolean = false,

    checked: Boolean,

    onLeadingClick: (() -> Unit)? = null,

    onClick: () -> Unit = {},
) {

    // Remembered so the dialog stays open across recompositions; it resets to false when the row
    // leaves composition.
    var showHelp by remember { mutableStateOf(false) }

    // isSecondary picks the secondary colour pair for both the icon background and its tint;
    // otherwise the primary pair is used.
    val secondaryColor =
        if (isSecondary) {
            MaterialTheme.colorScheme.secondary
        } else {
            MaterialTheme.colorScheme.primary
        }

    val onSecondaryColor =
        if (isSecondary) {
            MaterialTheme.colorScheme.onSecondary
        } else {
            MaterialTheme.colorScheme.onPrimary
        }
    Row(
        modifier =
            Modifier
                .padding(7.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
    ) {

        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier =
                    Modifier
                        .background(
                            color = secondaryColor,
                            shape = CircleShape,
                        ).padding(7.dp),
                tint = onSecondaryColor,
            )
        }

        Text(title)

        // Weight 1 takes all spare width, pushing the help icon, the extra icon and the switch to
        // the row's end.
        Spacer(Modifier.weight(1f))

        // Blank or whitespace-only help hides the help icon, so the dialog can never open for it.
        if (!help.isNullOrBlank()) {
            Icon(
                imageVector = Icons.Rounded.Help,
                "راهنما",
                modifier =
                    Modifier.clickable {
                        showHelp = true
                    },
            )
        }
        // The icon stays clickable even when onLeadingClick is null; a click then does nothing.
        if (leadingIcon != null) {
            Icon(
                imageVector = leadingIcon,
                contentDescription = title,
                modifier = Modifier.clickable { onLeadingClick?.invoke() },
            )
        }
        // The new value passed to onCheckedChange is dropped, so the switch only moves once the
        // caller changes checked.
        WaveSwitch(
            checked = checked,
            onCheckedChange = {
                onClick()
            },
        )
    }
    // Checking help for null lets it be passed as a non-null String, and the help text is shown as
    // the dialog's title.
    if (showHelp && help != null) {
        HelpDialog(
            onDismissRequest = {
                showHelp = false
            },
            title = help,
        )
    }
}
