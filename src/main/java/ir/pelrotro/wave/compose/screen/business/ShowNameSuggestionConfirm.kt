/*
 * Confirm action for one suggested show name: it copies the name into the customer item, then
 * closes the suggestion dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class ShowNameSuggestionConfirm(
    private val screenVM: AddCustomerVM, private val item: String
) : Function0<Unit> {
    override fun invoke() {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(showName = item)
        screenVM.isShowSuggestionShowNameDialog.value = false
    }

}
