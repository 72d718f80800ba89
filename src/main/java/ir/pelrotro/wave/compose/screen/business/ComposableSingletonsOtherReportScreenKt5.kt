/*
 * Composable lambda that draws the rounded call icon, tinted with the secondary color of whatever
 * colorScheme the enclosing MaterialTheme provides, so the tint follows theme changes.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val ComposableSingletonsOtherReportScreenKt5: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Call,
        "call",
        tint = MaterialTheme.colorScheme.secondary,
    )
}
