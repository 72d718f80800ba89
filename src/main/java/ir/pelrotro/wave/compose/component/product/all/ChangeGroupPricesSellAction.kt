/*
 * Sets the shared buy/sell target state to SELL. Whichever of the sell, buy or combined actions
 * runs last decides the final value.
 */
package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Applies the change to sell prices. */
internal class ChangeGroupPricesSellAction(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override operator fun invoke() { screenVM.changeGroupPricesTypeSELLBuy.value = AllProductsScreenVM.Companion.BuySaleType.SELL }
}
