/*
 * Holds a composable lambda that shows a fixed Persian label stretched across the available width
 * and aligned right.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal val receiveItemChangeStatusText: @Composable () -> Unit = {
    Text(
        "تغییر وضعیت",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Right
    )
}
