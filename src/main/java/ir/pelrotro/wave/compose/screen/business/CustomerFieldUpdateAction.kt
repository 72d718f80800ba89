/*
 * Sets only the edited customer's showName, using the value captured when this action was built.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class CustomerFieldUpdateAction(
    private val screenVM: AddCustomerVM,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            showName = value
        )
    }
}
