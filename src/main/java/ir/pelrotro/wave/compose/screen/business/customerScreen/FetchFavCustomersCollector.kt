package ir.pelrotro.wave.compose.screen.business.customerScreen

import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the favourite customers, marking only the first entry with a '*' header.
 */
internal class FetchFavCustomersCollector(
    private val vm: AllCustomersScreenVM
) : FlowCollector<List<Customer>?> {
    override suspend fun emit(value: List<Customer>?) {
        if (value != null) {
            // A null emission leaves the previous list in place. For three customers the headers
            // are '*', null, null, so only the first row shows a header.
            vm._favCustomers.value = value.mapIndexed { index, customer ->
                Triple(if (index == 0) '*' else null, customer, null)
            }
        }
    }
}
