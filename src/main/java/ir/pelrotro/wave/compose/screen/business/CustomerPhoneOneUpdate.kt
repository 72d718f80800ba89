/*
 * Text-change callback that copies the view model's customer item with tel1 set to the typed text
 * and stores the copy back.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Replaces only the cell number (tel1). The text is stored as entered.
 */
class CustomerPhoneOneUpdate(
    private val screenVM: AddCustomerVM,
) : (String) -> Unit {
    override fun invoke(text: String) {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            tel1 = text
        )
    }
}
