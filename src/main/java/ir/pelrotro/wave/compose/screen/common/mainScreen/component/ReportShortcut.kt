/*
 * Draws one tappable shortcut row with a leading element, a title over a dimmer subtitle, a
 * flexible gap, a trailing element and an optional divider below. The ltr flag swaps the two ends.
 * When it is false the dashboard icon leads and an arrow trails; when it is true the arrow leads
 * and the icon trails. A tap anywhere on the column goes to onClick.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun ReportShortcut(
    icon: ImageVector,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    // Marks every other shortcut of a grid; it draws the icon in the secondary colours.
    superscript: Boolean = false,
    ltr: Boolean = false,
    showDivider: Boolean = true,
    // Extra vertical room around the row.
    addPadding: Boolean = false,
    // A rule after the item, for items that are stacked one under another.
    addEndDivider: Boolean = false,
    onClick: () -> Unit,
) {
    // The superscript flag is passed on unchanged as the icon's secondary style.
    val isSecondary = superscript
    // Padding comes before clickable in the chain, so the 12dp sides and any 6dp vertical margin
    // sit outside the tap target.
    Column(modifier = modifier
        .padding(horizontal = 12.dp)
        .padding(vertical = if (addPadding) 6.dp else 0.dp)
        .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!ltr){
                // The icon's own handler is empty, so a tap on the icon reaches onClick only
                // through the column's clickable.
                DashboardIcon(
                    icon = icon,
                    title = title,
                    modifier = iconModifier,
                    isSecondary = isSecondary,
                    onClick = {}
                )
            }else{
                // Here ltr is true, so this leading arrow is always the right-pointing one.
                Icon(
                    imageVector = if (ltr) Icons.Rounded.KeyboardArrowRight else Icons.Rounded.KeyboardArrowLeft,
                    contentDescription = "برو",
                    modifier = Modifier.alpha(0.7f)
                )
            }

            Spacer(modifier = Modifier.size(7.dp))
            Column(verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start) {
                Text(
                    text = title ,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = subtitle,
                    modifier = Modifier.alpha(0.8f),
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The weighted spacer takes all spare width and pushes the trailing element to the
            // row's end, which leaves the row's centred arrangement no room to act on.
            Spacer(modifier = Modifier.weight(1f))

            if (ltr){
                DashboardIcon(
                    icon = icon,
                    title = title,
                    modifier = iconModifier,
                    isSecondary = isSecondary,
                    onClick = {}
                )
            }else{
                // Here ltr is false, so this trailing arrow is always the left-pointing one.
                Icon(
                    imageVector = if (ltr) Icons.Rounded.KeyboardArrowRight else Icons.Rounded.KeyboardArrowLeft,
                    contentDescription = "برو",
                    modifier = Modifier.alpha(0.7f)
                )
            }

        }

        // Set showDivider to false on the last item in a list to avoid a trailing rule.
        if (showDivider || addEndDivider){
            // Drawn when either flag is set; since showDivider defaults to true, an item needs
            // both flags false to show no rule.
            Divider()
        }
    }
}
