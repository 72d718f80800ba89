package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class BuyerTypeCheckedChange(val screenVM: AllCustomersScreenVM) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Choosing a specific type drops ALL, since ALL excludes the specific types.
        if (checked) {
            screenVM.selectedCustomerType.remove(Customer.CustomerTypes.ALL)
            screenVM.selectedCustomerType.add(Customer.CustomerTypes.BUYER)
        } else {
            screenVM.selectedCustomerType.remove(Customer.CustomerTypes.BUYER)
            // Falls back to ALL when nothing is left, so the filter is never empty.
            if(screenVM.selectedCustomerType.size == 0)screenVM.selectedCustomerType.add(
                Customer.CustomerTypes.ALL)
        }
        screenVM.searchCustomers()
    }
}
