/*
 * Hides the phone number dialog by setting the view model's isShowPhoneNumberDialog state to
 * false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class HidePhoneNumberDialogAction(private val screenVM: CustomerDetailScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowPhoneNumberDialog.value = false
    }
}
