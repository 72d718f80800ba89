package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.model.business.ProductCat

/** Category change callback that does nothing. */
internal object ChangeCatNoOpCallback : (ProductCat) -> Unit {
    /**
     * Returns Unit for any category, so it can be passed wherever a change callback is required
     * but nothing should happen.
     */
    override fun invoke(it: ProductCat) = Unit
}
