/*
 * Shows the rounded note icon at a fixed 24dp, tinted with the theme's secondary color.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ReportNoteIcon(it: String) {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.Note,
        contentDescription = "note",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.secondary
    )
}
