/*
 * No-argument callback that sets the view model's isShowSlctdPrdsExportPdfDialog flag to true.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class ShowExportPdfDialog(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowSlctdPrdsExportPdfDialog.value = true
    }
}
