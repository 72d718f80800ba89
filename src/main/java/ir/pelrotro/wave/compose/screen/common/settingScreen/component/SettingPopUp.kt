/*
 * Two composables draw a settings entry around a FilterChip whose colour comes from the theme's
 * primary or secondary scheme. SettingPopUp lays out an icon badge (or a gap), a title and, pushed
 * to the far end, a selected chip showing popText. Taps on the row or the chip both call onClick,
 * and `enabled` gates both. It can add a divider below. SettingPopUpNew makes the chip the whole
 * row, with the icon inside the label, and leaves taps to the row's clickable.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun SettingPopUp(
    title: String,
    icon: ImageVector? = null,
    isSecondary: Boolean = false,
    popText: String,
    enabled: Boolean = true,
    // Draws the indented setting divider under the row.
    showDivider: Boolean = false,
    onClick: () -> Unit = {},
) {
    // isSecondary picks the badge colour and its matching content colour together, so the icon
    // always contrasts with its circle.
    val backgroundColor =
        if (isSecondary) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary
    val tintColor =
        if (isSecondary) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onPrimary
    Row(
        modifier = Modifier
            .padding(7.dp)
            .clickable(enabled = enabled) {
                // The row and the chip both call the same onClick, so a tap anywhere on the entry
                // acts the same.
                onClick()
            },
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier
                    .background(backgroundColor, shape = CircleShape)
                    .padding(7.dp),
                tint = tintColor,
            )
        } else {
            // Without an icon, this gap keeps titles from starting at the row's left edge.
            Spacer(modifier = Modifier.size(36.dp))
        }
        Text(
            text = title,
            modifier = Modifier,
        )
        // The weighted spacer takes all leftover width, pushing the chip to the row's trailing
        // end.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // selected is fixed to true, so the chip always has the selected style; only `enabled`
        // changes its look and clickability.
        FilterChip(
            shape = RoundedCornerShape(24.dp),
            colors = FilterChipDefaults.filterChipColors(),
            selected = true,
            onClick = { onClick() },
            label = {
                Text(text = popText, modifier = Modifier)
            },
            modifier = Modifier,
            enabled = enabled,
        )
    }
    // The divider is emitted after the Row as a sibling, so it lands in whatever layout the caller
    // put this entry in.
    if (showDivider) SettingDivider()
}

@Composable
fun SettingPopUpNew(
    icon: ImageVector? = null,
    isSecondary: Boolean = false,
    popText: String,
    onClick: () -> Unit = {},
) {
    val backgroundColor =
        if (isSecondary) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary
    // The icon uses this tint, but the label text is fixed to white through the chip colours.
    val tintColor =
        if (isSecondary) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onPrimary
    Row(
        modifier = Modifier
            .padding(7.dp)
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chip is disabled and selected, so disabledSelectedContainerColor and
        // disabledLabelColor are the ones drawn; setting them to the background and white keeps it
        // from looking greyed out.
        FilterChip(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(24.dp),
            colors = FilterChipDefaults.filterChipColors(
                containerColor = backgroundColor,
                labelColor = Color.White,
                selectedContainerColor = backgroundColor,
                selectedLabelColor = Color.White,
                disabledSelectedContainerColor = backgroundColor,
                disabledLabelColor = Color.White,
            ),
            selected = true,
            onClick = { onClick() },
            label = {
                if (icon != null) {
                    // The icon is shrunk to 18dp so it sits beside the label text inside the chip.
                    Icon(
                        imageVector = icon,
                        contentDescription = popText,
                        modifier = Modifier
                            .size(18.dp),
                        tint = tintColor,
                    )
                }
                Text(text = popText, modifier = Modifier)
            },
            enabled = false,
        )
    }
}
