/*
 * Sets the view model's direction state to the string "+", replacing the "-" that the reduce
 * action writes there.
 */
package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Selects increasing the prices. */
internal class ChangeGroupPricesIncreaseAction(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override operator fun invoke() { screenVM.changeGroupPricesTypeIncreaseReduction.value = "+" }
}
