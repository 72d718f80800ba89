package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Switches to a fixed amount and drops any decimal part of the amount. */
internal class ChangeGroupPricesDollarAction(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override operator fun invoke() {
        screenVM.changeGroupPricesTypePercentAmount.value = "$"
        if (screenVM.changeGroupPricesPercentAmount.value.contains(".")){
            // Keeps the part before the first dot, e.g. "12.75" becomes "12" and ".5" becomes an
            // empty string.
            screenVM.changeGroupPricesPercentAmount.value = screenVM.changeGroupPricesPercentAmount.value.split(".").getOrElse(0) { "0" }
        }
    }
}
