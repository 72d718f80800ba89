/*
 * Groups each emitted product list by category, putting products with no category under the view
 * model's default category, then publishes the map. Null emissions are ignored.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import kotlinx.coroutines.flow.FlowCollector

class ProductsByCategoryCollector(private val vm: AllProductsScreenVM) : FlowCollector<List<ProductWithCatAndPrice>?> {
    override suspend fun emit(value: List<ProductWithCatAndPrice>?) {
        value?.groupBy { it.productCat ?: vm.defCat }?.apply {
            vm._productsWithCatAndPrice.value = this
        }
    }
}
