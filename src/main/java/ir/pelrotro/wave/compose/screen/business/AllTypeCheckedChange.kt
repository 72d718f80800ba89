/*
 * Applies a toggle of the ALL checkbox to the view model's selected customer types, then reruns
 * the customer search so results follow the new selection.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class AllTypeCheckedChange(val screenVM: AllCustomersScreenVM) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Checking ALL clears SELLER, VISITOR and BUYER, so ALL never stays selected alongside a
        // specific type.
        if (checked) {
            screenVM.selectedCustomerType.add(BaseContract.CustomerTypes.ALL)
            screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.SELLER)
            screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.VISITOR)
            screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.BUYER)
        } else {
            // Unchecking ALL only removes it when another type is also selected. With just {ALL},
            // size is 1 and ALL stays.
            if (screenVM.selectedCustomerType.size >= 2) {
                screenVM.selectedCustomerType.remove(BaseContract.CustomerTypes.ALL)
            }
        }
        screenVM.searchCustomers()
    }
}
