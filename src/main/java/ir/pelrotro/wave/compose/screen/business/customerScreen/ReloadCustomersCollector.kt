/*
 * Flow collector that runs each reloaded customer list through reAttachHeader, publishes the
 * result as both the full and the filtered list, and ends the loading state.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCustomersCollector<T>(    private val vm: AllCustomersScreenVM) : FlowCollector<List<Customer>?> {
    override suspend fun emit(value: List<Customer>?) {
        // A null emission leaves the current lists and loading flag unchanged.
        value?.let {
            val addHeader = vm.reAttachHeader(it)
            vm._allCustomers.value = addHeader
            // Both lists start out the same; filtering later narrows only the filtered one.
            vm._filteredCustomers.value = addHeader
            // isLoading turns false only after both lists hold the new value.
            vm.isLoading.value = false
        }
    }
}
