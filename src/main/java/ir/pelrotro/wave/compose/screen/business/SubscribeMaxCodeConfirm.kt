/*
 * Sets the subscription code to one past the status's maxCode, then closes the code status dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class SubscribeMaxCodeConfirm(
    private val screenVM: AddCustomerVM
) : Function0<Unit> {
    override fun invoke() {
        // A missing status or maxCode counts as 0, which gives "1"; a maxCode of 99 gives "100".
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            subscriptCode = ((screenVM.userCodeStatus.value?.maxCode?.toInt() ?: 0).plus(
                1
            )).toString())
        screenVM.isShowCodeStatusDialog.value = false
    }

}
