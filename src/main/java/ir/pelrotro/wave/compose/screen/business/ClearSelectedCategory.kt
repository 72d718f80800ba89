/*
 * Click handler that clears the selection by writing null into the view model's selectedCategory.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM

internal class ClearSelectedCategory(
    private val screenVM: WarehouseValueVM
) : () -> Unit {
    override fun invoke() {
        screenVM.selectedCategory.value = null
    }
}
