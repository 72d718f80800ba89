/*
 * Evaluates whether the view model's selected customer types contain SELLER, as a parameterless
 * function object bound to the view model.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class SellerTypeChecked(val screenVM: AllCustomersScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.selectedCustomerType.contains(BaseContract.CustomerTypes.SELLER)
    }
}
