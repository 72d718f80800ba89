/*
 * Draws one tappable settings row: an optional circular icon badge, the title, and an optional
 * trailing arrow that turns with the expanded flag. isSecondary picks the primary or secondary
 * colour pair for the badge. Whether isExpanded is null decides if the arrow exists at all; the
 * caller owns the click handler and the expanded state.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.rotateAnimation

@Composable
fun SettingItem(
    title: String,
    icon: ImageVector? = null,
    isSecondary: Boolean = false,
    isExpanded: Boolean? = false,
    onClick: () -> Unit = {},
) {

    // The badge fill and its tint come from the same flag, so the icon always sits on its matching
    // pair, e.g. secondary with onSecondary.
    val backgroundColor = if (isSecondary) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.primary
    }
    val iconColor = if (isSecondary) {
        MaterialTheme.colorScheme.onSecondary
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    // Padding is applied before clickable, so the outer 7dp margin is not part of the touch
    // target.
    Row(
        modifier = Modifier
            .padding(7.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier
                    .background(backgroundColor, CircleShape)
                    .padding(7.dp),
                tint = iconColor
            )
        } else {
            // With no icon, a fixed 36dp blank slot still fills the leading position, so the title
            // does not move to the start edge.
            Spacer(Modifier.size(36.dp))
        }

        Text(text = title)
        // The weighted spacer absorbs the leftover width and pushes the arrow to the row's end.
        Spacer(Modifier.weight(1f))
        // A null value hides the arrow. True or false keeps it and is passed with -90f to
        // rotateAnimation to get the rotation angle.
        if (isExpanded != null) {
            Icon(
                Icons.Rounded.KeyboardArrowLeft, null, modifier = Modifier
                    .padding(7.dp)
                    .rotate(rotateAnimation(isExpanded, -90f)),
                tint = MaterialTheme.colorScheme.outline
            )
        }
    }
}
