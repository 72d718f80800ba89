/*
 * Callback for a picked category that passes it to the view model's group change.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class SelectCatAndHide(private val screenVM: AllProductsScreenVM) : (ProductCat) -> Unit {
    override fun invoke(slctdCat: ProductCat) {
        screenVM.changeGroupSelectedProductItems(slctdCat)
        // The flag is cleared only after that call returns, so it stays set if the call throws.
        screenVM.showChangeCatDialog.value = false
    }
}
