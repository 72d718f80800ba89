/*
 * No-argument callback that sets showChangeCatDialog to true; HideChangeCatDialog and
 * SelectCatAndHide set it false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class ShowChangeCatDialog(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.showChangeCatDialog.value = true
    }
}
