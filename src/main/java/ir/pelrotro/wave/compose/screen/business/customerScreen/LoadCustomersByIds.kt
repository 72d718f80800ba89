/*
 * Refills the view model's customer list from repository lookups, in the order the ids are given.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

internal suspend fun loadCustomersByIds(
    customerIDD: List<Int>?,
    vm: AllCustomersScreenVM,
) {
    // Either way the list is cleared first; ids with no matching customer are skipped.
    if (customerIDD != null) {
        vm.customers.clear()
        for (id in customerIDD) {
            // One awaited lookup per id, so an id listed twice adds that customer twice.
            val customer = vm.customerRepository.getCustomerById(id.toLong())
            if (customer != null) vm.customers.add(customer)
        }
    } else vm.customers.clear()
}
