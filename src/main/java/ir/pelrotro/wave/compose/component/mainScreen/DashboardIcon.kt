/*
 * Draws a 55 dp filled icon button holding a 25 dp glyph, with the title used as the glyph's
 * content description and the colours taken from the theme's secondary or primary roles.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun DashboardIcon(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = modifier,
    isSecondary: Boolean = false,
    onClick: () -> Unit,
) {
    // Only the colour role changes with the flag. True pairs secondaryContainer with secondary,
    // and false pairs primaryContainer with primary.
    val colors =
        if (isSecondary) IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.secondary,
        )
        else
            IconButtonDefaults.filledIconButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.primary,
            )
    FilledIconButton(
        onClick = onClick,
        modifier = modifier
            .size(55.dp),
        colors = colors
    ) {
        Icon(
            imageVector = icon,
            contentDescription = title,
            modifier = iconModifier.size(25.dp)
        )
    }
}
