/*
 * Sets the view model's buy/sell target to BUY. The sell and combined actions write SELL and
 * SALE_BUY into the same state, so the last one called wins.
 */
package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Applies the change to buy prices. */
internal class ChangeGroupPricesBuyAction(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override operator fun invoke() { screenVM.changeGroupPricesTypeSELLBuy.value = AllProductsScreenVM.Companion.BuySaleType.BUY }
}
