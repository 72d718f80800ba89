/*
 * Shows a badge number as plain text inside a row, in its decimal form.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.BadgeContent(badge: Long) {
    Text(badge.toString())
}
