package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Applies the change to both sell and buy prices. */
internal class ChangeGroupPricesSaleBuyAction(private val screenVM: AllProductsScreenVM) : () -> Unit {
    /**
     * SALE_BUY targets both sell and buy prices at once.
     */
    override operator fun invoke() { screenVM.changeGroupPricesTypeSELLBuy.value = AllProductsScreenVM.Companion.BuySaleType.SALE_BUY }
}
