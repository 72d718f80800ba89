/*
 * Builds each row's key by passing the index and the entry at that index to the given key
 * function. An out-of-range index throws.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class InvoiceBasketCardItemsIndexedKey(private val key: (Int, Pair<ProductWithCatAndPrice, Int>) -> Any, private val items: List<Pair<ProductWithCatAndPrice, Int>>) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
