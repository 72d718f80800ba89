/*
 * Passes the picked product id, which may be null, straight to the view model's setProducts.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class ProductsHandler(private val screenVM: EditEntryExitProductVM) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        screenVM.setProducts(value)
    }
}
