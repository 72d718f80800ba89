/*
 * No-argument callback that sets the view model's isShowDeleteProductAlertDialog flag to true;
 * nothing shown here resets it.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class ShowDeleteProductAlertDialog(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowDeleteProductAlertDialog.value = true
    }
}
