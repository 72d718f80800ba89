/*
 * Requests the remove dialog by setting the view model's isShowRemoveDialog state to true.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class ShowRemoveDialogAction(private val screenVM: CustomerDetailScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowRemoveDialog.value = true
    }
}
