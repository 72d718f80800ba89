/*
 * Click handler for the all entry that sets the view model's changeGroupPricesCategory to null.
 */
package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class ClearCategory(private val screenVM:AllProductsScreenVM):()->Unit{
    override fun invoke() {
        screenVM.changeGroupPricesCategory.value = null
    }
}
