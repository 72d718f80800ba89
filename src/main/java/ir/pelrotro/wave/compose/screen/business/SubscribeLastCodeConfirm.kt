/*
 * Sets the subscription code to one past the status's lastCode, then closes the code status
 * dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class SubscribeLastCodeConfirm(
    private val screenVM: AddCustomerVM
) : Function0<Unit> {
    override fun invoke() {
        // A missing status or lastCode counts as 0, which gives "1"; a lastCode of 41 gives "42".
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            subscriptCode = ((screenVM.userCodeStatus.value?.lastCode?.toInt() ?: 0).plus(
                1
            )).toString())
        screenVM.isShowCodeStatusDialog.value = false
    }

}
