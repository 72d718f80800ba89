/*
 * Text-change callback that copies the view model's customer item with tel2 set to the typed text
 * and assigns it back.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Replaces only the phone number (tel2), and the cell number (tel1) is left alone.
 */
class CustomerPhoneTwoUpdate(
    private val screenVM: AddCustomerVM,
) : (String) -> Unit {
    override fun invoke(text: String) {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            tel2 = text
        )
    }
}
