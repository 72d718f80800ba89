/*
 * Draws one settings row: an optional circular icon, the title, and a chip pushed to the far end
 * that shows popText. Tapping the row or the chip calls the same onClick. isSecondary picks
 * between the primary and secondary color pairs for the icon.
 */
package ir.pelrotro.wave.compose.component.setting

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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun SettingPopUp(
    title: String,
    icon: ImageVector? = null,
    isSecondary: Boolean = false,
    popText: String,
    onClick: () -> Unit = {}
) {
    // The icon is filled with contentColor and tinted with contentBackgroundColor, so it shows as
    // the "on" color over the main color (onPrimary on primary, for example).
    val contentColor = if (isSecondary) MaterialTheme.colorScheme.secondary
    else MaterialTheme.colorScheme.primary
    val contentBackgroundColor = if (isSecondary) MaterialTheme.colorScheme.onSecondary
    else MaterialTheme.colorScheme.onPrimary


    // Padding comes before clickable, so the outer 7dp margin lies outside the touch area and does
    // not react to taps.
    Row(
        modifier = Modifier
            .padding(7.dp)
            .clickable(
                onClick = { onClick() }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier
                    .background(contentColor, CircleShape)
                    .padding(7.dp),
                tint = contentBackgroundColor,
            )
        } else {
            // keeps titles aligned when no icon is shown
            Spacer(modifier = Modifier.size(36.dp))
        }
        Text(
            text = title,
        )
        // With weight(1f) the spacer takes all leftover width, which pushes the chip to the row's
        // end whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))
        // The chip is always marked selected, so it always has the selected styling. It takes its
        // own taps and forwards them to the same onClick as the row.
        FilterChip(selected = true,
            onClick = {
                onClick.invoke()
            },
            label = { Text(popText) },
            shape = RoundedCornerShape(24.dp),
            colors = FilterChipDefaults.filterChipColors()
        )
    }
}
