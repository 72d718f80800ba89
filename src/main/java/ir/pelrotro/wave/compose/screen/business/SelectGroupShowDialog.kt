/*
 * When invoked as a plain callback, sets the view model's group-dialog flag to true.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM

class SelectGroupShowDialog(private val screenVM:AddNewProductVM):()->Unit{
    override fun invoke() {
        screenVM.isShowGroupDialog.value=true
    }

}
