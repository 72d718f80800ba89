/*
 * No-argument callback that sets the view model's isShowSlctdPrdsExportExcelDialog flag to true.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class ShowExportExcelDialog(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowSlctdPrdsExportExcelDialog.value = true
    }
}
