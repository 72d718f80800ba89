/*
 * Sets the view model's direction state to the string "-", replacing the "+" that the increase
 * action writes there.
 */
package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Selects reducing the prices. */
internal class ChangeGroupPricesReduceAction(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override operator fun invoke() { screenVM.changeGroupPricesTypeIncreaseReduction.value = "-" }
}
