/*
 * Callback that resets the page's parent category by passing Category.DefCat to the view model's
 * updateParentCat.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM

@Suppress("FunctionName")
private class SetParentCatToDefault(
    private val pageVM: AddTransCatScreenVM,
) : () -> Unit {
    override operator fun invoke() {
        pageVM.updateParentCat(Category.DefCat)
    }
}
