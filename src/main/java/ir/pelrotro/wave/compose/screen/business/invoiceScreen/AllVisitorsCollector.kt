package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.FlowCollector

internal class AllVisitorsCollector(private val vm: AddInvoiceVM) : FlowCollector<List<Customer>> {
    override suspend fun emit(value: List<Customer>) {
        // Each emission is appended, not replacing, so repeated emissions of the same visitors
        // accumulate duplicates in the list.
        vm.allVisitors.addAll(value)
    }
}
