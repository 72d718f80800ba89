/*
 * Draws one settings row: an optional circular icon, a title and, unless isExpanded is null, an
 * arrow whose rotation follows the expanded state, with an optional divider below. Colors come
 * from the theme and switch to the secondary pair when isSecondary is set.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.compose.component.core.rotateAnimation

@Composable
fun SettingItem(
    title: String,
    icon: ImageVector? = null,
    isSecondary: Boolean = false,
    isExpanded: Boolean? = false,
    // Draws the indented setting divider under the row.
    showDivider: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Background and tint are chosen as a matched pair, so the icon stays readable on its circle.
    val bgColor = if (isSecondary) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary
    val tintColor = if (isSecondary) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onPrimary

    // The 7dp padding is applied before clickable, so it lies outside the touch area.
    Row(
        modifier = Modifier
            .sentryTag("SettingItem")
            .padding(7.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon, contentDescription = title,
                modifier = Modifier
                    .background(bgColor, CircleShape)
                    .padding(7.dp),
                tint = tintColor
            )
        } else {
            // A fixed 36dp spacer keeps the title indented when no icon is given.
            Spacer(modifier = Modifier
                .sentryTag("SettingItem")
                .size(36.dp))
        }
        Text(
            title,
            modifier = Modifier
                .sentryTag("SettingItem")
        )
        // The weighted spacer takes the remaining width and pushes the arrow to the row's end.
        Spacer(modifier = Modifier
            .sentryTag("SettingItem")
            .weight(1f))
        // Passing null hides the arrow entirely; true or false is handed with -90f to
        // rotateAnimation, whose result sets the rotation.
        if (isExpanded != null) {
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null,
                modifier = Modifier
                    .padding(7.dp)
                    .rotate(rotateAnimation(isExpanded, -90f)),
                tint = MaterialTheme.colorScheme.outline
            )
        }
    }
    // The divider is emitted after the Row, so it lands in the caller's layout as a sibling rather
    // than inside the row.
    if (showDivider) SettingDivider()
}
