/*
 * Defines a module-internal composable title slot that shows a fixed Persian heading.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Full width plus TextAlign.End places the heading at the layout's end edge, which is the left
 * under right-to-left direction, inset 7dp.
 */
internal val title: @Composable () -> Unit = {
    Text(
        text = "رویدادهای پیش رو",
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 7.dp), fontWeight = FontWeight.W600, textAlign = TextAlign.End
    )
}
