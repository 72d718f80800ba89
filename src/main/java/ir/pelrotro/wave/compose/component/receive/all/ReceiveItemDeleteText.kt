/*
 * Holds a composable lambda that shows a fixed Persian label in the theme's error color,
 * right-aligned across the full width.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal val receiveItemDeleteText: @Composable () -> Unit = {
    Text(
        "حذف",
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Right
    )
}
