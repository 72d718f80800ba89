/*
 * Renders one settings row: an optional circular icon, the title, a spacer, then optional help and
 * leading icons and a WaveSwitch. The switch displays the caller's checked value and only reports
 * taps through onClick, so the caller owns the toggled state. A remembered local flag opens
 * HelpDialog when the help icon is tapped, and the dialog's close callback clears it. The optional
 * divider is drawn below the row.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
    icon: ImageVector? = null,
    leadingIcon: ImageVector? = null,
    isSecondary: Boolean = false,
    checked: Boolean,
    enabled: Boolean = true,
    onLeadingClick: (() -> Unit)? = null, // Callback for leading icon click
    // Draws the indented setting divider under the row.
    showDivider: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Help-dialog visibility starts false and survives recomposition, but resets when the row
    // leaves composition.
    var state = remember { mutableStateOf(false) }
    // isSecondary selects the secondary colour pair for the icon badge, otherwise the primary
    // pair. Background and content colours must be chosen together so the tint contrasts with its
    // badge.
    val backgroundColor = if (isSecondary) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.primary
    }
    val contentColor = if (isSecondary) {
        MaterialTheme.colorScheme.onSecondary
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    Row(
        modifier = Modifier
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier
                    .background(
                        color = backgroundColor,
                        shape = CircleShape
                    )
                    .padding(7.dp),
                tint = contentColor
            )
        }
        Text(
            text = title,
        )
        // weight(1f) takes all the leftover width, pushing the help icon, leading icon and switch
        // to the end of the row.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        help?.let {
            // A blank help string shows no icon, so its dialog can never open.
            if (it.isNotBlank())
                Icon(
                    imageVector = Icons.Rounded.Help,
                    contentDescription = "راهنما",
                    modifier = Modifier
                        .clickable {
                            state.value = true
                        }
                )
        }
        // This icon is placed after the title and just before the switch. Tapping it does nothing
        // when onLeadingClick is null.
        if (leadingIcon != null) {
            Icon(
                imageVector = leadingIcon,
                contentDescription = title,
                modifier = Modifier
                    .clickable { onLeadingClick?.invoke() }
            )
        }
        // The new boolean is ignored, so onClick must flip the caller's state or the switch stays
        // put.
        WaveSwitch(checked, onCheckedChange = {onClick()}, enabled=enabled)
    }
    if (showDivider) SettingDivider()
    // Only the help icon's click sets the flag, and that icon exists only when help is non-null.
    if (state.value) {
        help?.let {
            HelpDialog(
                text = it,
                onCloseClick = { state.value = false }
            )
        }
    }
}
