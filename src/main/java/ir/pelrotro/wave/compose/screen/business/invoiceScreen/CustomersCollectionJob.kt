/*
 * Collects all customers from the repository into the view model, skipping consecutive equal
 * lists, and suspends while the flow is active.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import kotlinx.coroutines.flow.distinctUntilChanged

internal class CustomersCollectionJob(private val vm: AddInvoiceVM) {
    suspend fun run() {
        vm.customerRepository.getAllCustomers()
            .distinctUntilChanged()
            .collect(AllCustomerCollector(vm))
    }
}
