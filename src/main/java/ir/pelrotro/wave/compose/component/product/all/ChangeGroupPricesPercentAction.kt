package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Switches to a percentage amount and clears the amount if it is not a number up to 100. */
internal class ChangeGroupPricesPercentAction(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override operator fun invoke() {
        screenVM.changeGroupPricesTypePercentAmount.value = "%"
        // Text that does not parse becomes 101, so it is cleared just like an over-100 amount;
        // "150" and "abc" both become empty.
        val percent = screenVM.changeGroupPricesPercentAmount.value.toFloatOrNull() ?: 101.0f
        // Amounts of 100 or less, including negatives, are kept.
        if (percent > 100) screenVM.changeGroupPricesPercentAmount.value = ""
    }
}
