/*
 * Orders products by stock in ascending order, comparing the values as doubles. Both arguments
 * must be non-null, or the call throws.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class StockComparator : Comparator<ProductWithCatAndPrice> {
    override fun compare(o1: ProductWithCatAndPrice?, o2: ProductWithCatAndPrice?): Int {
        return (o1!!.stock.toDouble() compareTo o2!!.stock.toDouble())
    }
}
