/*
 * Draws a category's pcat_name as the label of one dropdown entry.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.compose.model.business.ProductCat

internal class CategoryItemText(
    private val category: ProductCat,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Full width plus Start alignment places the name at the right edge under
        // DropdownMenuContent's right-to-left layout direction.
        Text(
            text = category.pcat_name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
