/*
 * Writes a picked contact's name and number into the customer being edited, then refreshes the
 * avatar.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class ContactSelectedAction(
    private val screenVM: AddCustomerVM,
) : (String, String) -> Unit {
    override fun invoke(name: String, numb: String) {
        // The name also goes into showName, replacing any display name typed earlier.
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            name = name,
            tel1 = numb,
            showName = name
        )
        // Called after the state write, so refreshAvatar reads the updated customerItem.
        screenVM.refreshAvatar()
    }
}
