/*
 * Click handler for one dropdown entry: it stores its category as the selection, then closes the
 * menu by clearing the shared open flag.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM

internal class SelectCategory(
    private val screenVM: WarehouseValueVM,
    private val category: ProductCat,
    private val isOpenApplyDropMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        screenVM.selectedCategory.value = category
        isOpenApplyDropMenu.value = false
    }
}
