/*
 * Applies a toggle of the SELLER checkbox to the selected customer types, then reruns the customer
 * search in both branches.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class SellerTypeCheckedChange(val screenVM: AllCustomersScreenVM) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // ALL is dropped first, so picking a specific type replaces the catch-all.
            screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.ALL)
            screenVM.selectedCustomerType.add(BaseContract.CustomerTypes.SELLER)
        } else {
            screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.SELLER)
            // If the last specific type is cleared, ALL is restored so the selection is never
            // empty. For example, {SELLER} unchecked becomes {ALL}.
            if(screenVM.selectedCustomerType.size == 0)screenVM.selectedCustomerType.add(
                BaseContract.CustomerTypes.ALL)
        }
        screenVM.searchCustomers()
    }
}
