/*
 * An invokable click handler that passes the view model's currently selected customer to
 * changeFavUser.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class CustomerFavToggle(private val screenVM: CustomerDetailScreenVM) : () -> Unit {
    override fun invoke() {
        // The selected customer is read when the handler is invoked, not when it is constructed.
        screenVM.changeFavUser(screenVM.selectedCustomer.value)
    }

}
