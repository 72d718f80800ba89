/*
 * Renders one category's pcat_name as full-width Text, and TextAlign.Start follows the current
 * layout direction, so under an Rtl provider the name sits at the right edge.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.compose.model.business.ProductCat

class CategoryNameText(private val category: ProductCat):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        Text(
            text = category.pcat_name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
