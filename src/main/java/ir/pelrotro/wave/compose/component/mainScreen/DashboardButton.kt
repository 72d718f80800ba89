/*
 * Renders one labelled dashboard action as a column: a round filled icon button with a small
 * caption below it, both taken from the same title. The caller's modifier places only the outer
 * column, while the click handler and the secondary flag pass straight through to DashboardIcon.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun DashboardButton(
    modifier: Modifier = Modifier,
    title: String,
    icon: ImageVector,
    isSecondary: Boolean = false,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No modifier is passed here, so the button keeps its 55 dp size and the glyph its 25 dp
        // size whatever the column's modifier sets.
        DashboardIcon(
            icon = icon,
            title = title,
            isSecondary = isSecondary,
            onClick = onClick
        )
        Text(
            text = title,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
