/*
 * Draws a horizontal Material 3 divider, indented 48 dp from the start edge so the start of the
 * row is left undivided.
 */
package ir.pelrotro.wave.compose.component.setting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SeetingDivider() {
    Divider(
        modifier = Modifier
            .padding(start = 48.dp)
    )
}
