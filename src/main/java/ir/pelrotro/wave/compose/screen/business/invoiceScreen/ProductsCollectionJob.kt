/*
 * Collects products with category and price, ordered by the prdOrderMode setting and passing
 * showZero = true, into the view model, skipping consecutive equal lists.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import ir.pelrotro.wave.Other.Setting
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ProductsCollectionJob(private val vm: AddInvoiceVM) {
    suspend fun run() {
        vm.productRepository
            .findAllProductsWithCatAndPriceV2(
                orderByProduct = Setting(vm.application).prdOrderMode,
                showZero = true
            )
            .distinctUntilChanged()
            .collect(AllProductsCollector(vm))
    }
}
