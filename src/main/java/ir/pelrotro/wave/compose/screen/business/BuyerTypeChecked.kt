package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class BuyerTypeChecked(val screenVM: AllCustomersScreenVM) : () -> Unit {
    override fun invoke() {
        // The contains result is discarded, so this callback has no effect.
        screenVM.selectedCustomerType.contains(Customer.CustomerTypes.BUYER)
    }
}
