/*
 * Stores each customer list emitted by the collected flow in vm._allCustomer, replacing the
 * previous value.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.FlowCollector

internal class AllCustomerCollector(private val vm: AddInvoiceVM) :
    FlowCollector<List<Customer>> {
    override suspend fun emit(value: List<Customer>) {
        vm._allCustomer.value = value
    }
}
