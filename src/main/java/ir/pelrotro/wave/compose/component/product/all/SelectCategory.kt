/*
 * Click handler for one category entry that stores that category in the view model's
 * changeGroupPricesCategory and then sets the apply-menu flag to false.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class SelectCategory(private val screenVM:AllProductsScreenVM,
                         private val category:ProductCat,
                         private val isOpenApplyDropMenu:MutableState<Boolean>):()->Unit{
    override fun invoke() {
        screenVM.changeGroupPricesCategory.value = category
        isOpenApplyDropMenu.value = false
    }
}
