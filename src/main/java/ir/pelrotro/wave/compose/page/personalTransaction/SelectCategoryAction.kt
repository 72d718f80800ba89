/*
 * Click action for one dropdown item: it collapses the menu by clearing the shared expanded flag,
 * then hands the chosen category to the view model's setParentCat.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM

internal class SelectCategoryAction(
    private val pageVM: AddTransCatScreenVM,
    private val parentCat: Category,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        expanded.value = false
        pageVM.setParentCat(parentCat)
    }
}
