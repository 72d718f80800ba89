/*
 * Applies a toggle of the BUYER checkbox to the selected customer types, then reruns the customer
 * search in both branches.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class BuyerTypeCheckedChange(val screenVM: AllCustomersScreenVM) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // ALL is dropped first, so picking a specific type replaces the catch-all.
            screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.ALL)
            screenVM.selectedCustomerType.add(BaseContract.CustomerTypes.BUYER)
        } else {
            screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.BUYER)
            // If the last specific type is cleared, ALL is restored so the selection is never
            // empty. For example, {BUYER} unchecked becomes {ALL}.
            if(screenVM.selectedCustomerType.size == 0)screenVM.selectedCustomerType.add(
                BaseContract.CustomerTypes.ALL)
        }
        screenVM.searchCustomers()
    }
}
