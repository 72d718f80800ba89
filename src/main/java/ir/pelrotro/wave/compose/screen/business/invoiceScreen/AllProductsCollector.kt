/*
 * Copies each emitted product list into vm._allProduct. A null emission is ignored, so the last
 * non-null list stays.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import kotlinx.coroutines.flow.FlowCollector

internal class AllProductsCollector(private val vm: AddInvoiceVM) :
    FlowCollector<List<ProductWithCatAndPrice>?> {
    override suspend fun emit(value: List<ProductWithCatAndPrice>?) {
        value?.let { vm._allProduct.value = it}
    }
}
