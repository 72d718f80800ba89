/*
 * Draws a 55 dp round, press-animated tap target holding a 25 dp icon, colored from either the
 * primary or the secondary container scheme. One IconButtonColors value supplies both the
 * container color passed to the press effect and the icon tint, so the two come from the same
 * scheme.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.compose.util.pressClickEffectRoundShape

@Composable
fun DashboardIcon(
    icon: ImageVector,
    title: String,
    modifier: Modifier=Modifier,
    iconModifier: Modifier=modifier,
    isSecondary: Boolean = false,
    onClick: () -> Unit
) {
    val colors = if (isSecondary) {
        IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer
        )
    } else {
        IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
    Box(
        modifier = Modifier.sentryTag("DashboardIcon").then(modifier
            .size(55.dp)
            .pressClickEffectRoundShape(colors.containerColor) {
                onClick()
            }),
        contentAlignment = Alignment.Center
    ) {
        // The title doubles as the content description, so accessibility services read it for this
        // icon.
        Icon(
            modifier = Modifier.sentryTag("DashboardIcon").then(iconModifier.size(25.dp)),
            imageVector = icon,
            contentDescription = title,
            tint = colors.contentColor
        )
    }
}
