package ir.pelrotro.wave.compose.component.mainScreen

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
    subTitle: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    isSecondary: Boolean = false,
    ltr: Boolean = false,
    divider: Boolean = true,
    onClick: () -> Unit,
) {
    // Padding is applied before clickable, so the 12dp horizontal margins fall outside the
    // tappable area. The divider below sits inside it.
    Column(modifier = modifier
        .padding(horizontal = 12.dp)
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
            // ltr swaps the two ends of the row. When false, the icon leads and the arrow trails.
            // When true, the arrow leads and the icon trails.
            if (!ltr){
                DashboardIcon(
                    icon = icon,
                    contentDescription = title,
                    modifier = iconModifier,
                    isSecondary = isSecondary,
                    onClick = {}
                )
            }else{
                // This branch runs only when ltr is true, so the ternary always picks the right
                // arrow here.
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
                    text = subTitle,
                    modifier = Modifier.alpha(0.8f),
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The weighted spacer takes all leftover width, pushing the trailing element to the
            // far edge however short the texts are.
            Spacer(modifier = Modifier.weight(1f))

            if (ltr){
                DashboardIcon(
                    icon = icon,
                    contentDescription = title,
                    modifier = iconModifier,
                    isSecondary = isSecondary,
                    onClick = {}
                )
            }else{
                // This branch runs only when ltr is false, so the ternary always picks the left
                // arrow here.
                Icon(
                    imageVector = if (ltr) Icons.Rounded.KeyboardArrowRight else Icons.Rounded.KeyboardArrowLeft,
                    contentDescription = "برو",
                    modifier = Modifier.alpha(0.7f)
                )
            }

        }

        // Set divider to false on the last item in a list to avoid a trailing rule.
        if (divider){
            Divider()
        }
    }
}
