/*
 * Starts a code-status fetch on the view model, then raises the flag that shows its dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class FetchCodeStatusAction(
    private val screenVM: AddCustomerVM,
) : () -> Unit {
    override fun invoke() {
        screenVM.fetchCodeStatus()
        screenVM.isShowCodeStatusDialog.value = true
    }
}
