/*
 * A text-change callback that copies the raw entered string into the view model's amount state,
 * with no validation or trimming.
 */
package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Stores the entered amount. */
internal class ChangeGroupPricesAmountInput(private val screenVM: AllProductsScreenVM) : (String) -> Unit {
    override operator fun invoke(it: String) { screenVM.changeGroupPricesPercentAmount.value = it }
}
