/*
 * Mirrors each emitted visitor list into vm.allVisitors by clearing it and adding every element,
 * so the same list instance is kept.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.FlowCollector

internal class AllVisitorsCollector(private val vm: AddInvoiceVM) : FlowCollector<List<Customer>> {
    override suspend fun emit(value: List<Customer>) {
        // Each emission replaces the list.
        vm.allVisitors.clear()
        vm.allVisitors.addAll(value)
    }
}
