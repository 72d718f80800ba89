package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class SubscribeMinCodeConfirm(
    private val screenVM: AddCustomerVM
) : Function0<Unit> {
    override fun invoke() {
        // Code becomes minCode minus one, e.g. "100" gives "99"; a missing or non-numeric minCode keeps the code.
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            subscriptCode = (screenVM.userCodeStatus.value?.minCode?.toLongOrNull()?.minus(
                1
            ))?.toString() ?: screenVM.customerItem.value.subscriptCode)
        screenVM.isShowCodeStatusDialog.value = false
    }

}
