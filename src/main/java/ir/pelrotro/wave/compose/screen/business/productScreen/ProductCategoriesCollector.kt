/*
 * Collects category lists, appending the view model's default category to a mutable copy before
 * publishing it. A null emission leaves the current value unchanged.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import ir.pelrotro.wave.compose.model.business.ProductCat
import kotlinx.coroutines.flow.FlowCollector

class ProductCategoriesCollector(private val vm: AllProductsScreenVM) : FlowCollector<List<ProductCat>?> {
    override suspend fun emit(value: List<ProductCat>?) {
        value?.toMutableList()?.apply {
            add(vm.defCat)
            vm._productCategories.value = this
        }
    }
}
