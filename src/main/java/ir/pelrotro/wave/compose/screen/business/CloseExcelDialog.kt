/*
 * Hides the Excel dialog by setting the view model's isShowExcelDialog flag to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class CloseExcelDialog(val screenVM: AllCustomersScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowExcelDialog.value = false
    }
}
