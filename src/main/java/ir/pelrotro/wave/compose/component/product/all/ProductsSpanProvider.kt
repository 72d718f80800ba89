/*
 * Adapts a three-argument span function to the two-argument span form that grid items takes, by
 * passing along the product at each index.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class ProductsSpanProvider(
    private val items: List<ProductWithCatAndPrice>,
    private val span: (LazyGridItemSpanScope, Int, ProductWithCatAndPrice) -> GridItemSpan,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {

        // items must be the same list whose size was given as count, or this index lookup fails.
        return span(p1, p2, items[p2])
    }

}
