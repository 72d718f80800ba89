/*
 * Renders a fixed Persian warning message as full-width text in the theme's labelLarge style.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.StockWarningText() {
    Text(
        text = "موجودی کالاهای زیر از حداقل " +
                "مقدار معین شده خود کمتر می باشد:",
        modifier = Modifier.Companion.fillMaxWidth(),
        style = MaterialTheme.typography.labelLarge
    )
}
