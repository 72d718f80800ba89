/*
 * Renders a fixed Persian heading across the full width of its parent, centered and styled with
 * the theme's titleMedium typography.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun AvailableStockTitle() {
    Text(
        text = "بررسی موجودی",
        modifier = Modifier.Companion.fillMaxWidth(),
        textAlign = TextAlign.Companion.Center,
        style = MaterialTheme.typography.titleMedium
    )
}
