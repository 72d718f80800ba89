/*
 * Maps every index to null. Reading items[index] first means an index outside the list throws
 * instead of returning null.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class InvoiceBasketCardItemsIndexedItem(private val items: List<Pair<ProductWithCatAndPrice, Int>>) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
