package ir.pelrotro.wave.compose.screen.business.customerScreen

import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.FlowCollector

/**
 * Attaches the letter headers to all customers, publishes the result as both the
 * full and the filtered list, and ends the loading state.
 */
internal class GetAllCustomersCollector(
    private val vm: AllCustomersScreenVM
) : FlowCollector<List<Customer>?> {
    override suspend fun emit(value: List<Customer>?) {
        if (value != null) {
            // Headers are attached once here, so the full and filtered lists share the same list.
            // A null emission keeps both lists and leaves loading on.
            val list = vm.reAttachHeader(value)
            vm._allCustomers.value = list
            vm._filteredCustomers.value = list
            vm.isLoading.value = false
        }
    }
}
