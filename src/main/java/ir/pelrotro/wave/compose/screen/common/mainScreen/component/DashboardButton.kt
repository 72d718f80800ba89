/*
 * Renders a dashboard entry as a column with a round icon button above its title, both centered;
 * only the icon reacts to clicks.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import io.sentry.compose.SentryModifier.sentryTag

@Composable
fun DashboardButton(
    modifier: Modifier = Modifier,
    title: String,
    icon:ImageVector,
    isSecondary:Boolean=false,
    onClick: () -> Unit
) {
    // The Sentry tag comes first and the caller's modifier is chained after it, so caller sizing
    // and padding apply to the whole column.
    Column(
        modifier = Modifier.sentryTag("DashboardButton").then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
            // No modifier is passed here, so the icon keeps its default 55 dp box.
            DashboardIcon(icon = icon, title = title, isSecondary = isSecondary, onClick = onClick)
            Text(
                modifier = Modifier.sentryTag("DashboardButton"),
                text = title,
                style = MaterialTheme.typography.bodySmall
            )
    }
}
