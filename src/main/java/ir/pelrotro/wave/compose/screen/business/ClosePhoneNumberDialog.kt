/*
 * Hides the phone number dialog by setting the view model's isShowPhoneNumberDialog flag to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class ClosePhoneNumberDialog(val screenVM: AllCustomersScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowPhoneNumberDialog.value = false
    }
}
