/*
 * Collects all visitors from the repository into the view model's visitor list, ignoring
 * consecutive equal emissions.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import kotlinx.coroutines.flow.distinctUntilChanged

internal class VisitorsCollectionJob(private val vm: AddInvoiceVM) {
    suspend fun run() {
        vm.customerRepository.getAllVisitor()
            .distinctUntilChanged()
            .collect(AllVisitorsCollector(vm))
    }
}
