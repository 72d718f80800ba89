/*
 * Selects the first category, or sets the selection to null when the list is empty, since
 * getOrNull returns null instead of throwing.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM

internal class SelectFirstCategory(
    private val screenVM: WarehouseValueVM,
    private val categories: List<ProductCat>,
) : () -> Unit {
    override fun invoke() {
        screenVM.selectedCategory.value = categories.getOrNull(0)
    }
}
