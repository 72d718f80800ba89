/*
 * Renders a category's name as a full-width Text aligned to the end, forming the label of each
 * parent-category dropdown item.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.compose.model.common.Category

@Suppress("FunctionName")
internal class CategoryNameLabel(
    private val parentCat: Category,
) {
    @Composable
    operator fun invoke() {
        // Full width is what gives End alignment room to push the name to the trailing edge.
        Text(
            text = parentCat.name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
        )
    }
}
