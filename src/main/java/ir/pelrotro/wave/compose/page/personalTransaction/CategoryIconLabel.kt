/*
 * Wraps one parent category as a composable that draws its icon through CategoryIcon; the dropdown
 * items use it as their trailing icon.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.common.Category

@Suppress("FunctionName")
internal class CategoryIconLabel(
    private val parentCat: Category,
) {
    @Composable
    operator fun invoke() {
        CategoryIcon(slctdCat = parentCat)
    }
}
