/*
 * Starts the visitor, customer and product collections as three concurrent coroutines in the given
 * scope. run returns at once.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAllCollectionsJob(private val vm: AddInvoiceVM) {
    fun run(scope: CoroutineScope) {
        scope.launch { VisitorsCollectionJob(vm).run() }
        scope.launch { CustomersCollectionJob(vm).run() }
        scope.launch { ProductsCollectionJob(vm).run() }
    }
}
