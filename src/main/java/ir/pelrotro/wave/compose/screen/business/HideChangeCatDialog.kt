/*
 * No-argument callback that sets the view model's showChangeCatDialog flag to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class HideChangeCatDialog(private val screenVM: AllProductsScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.showChangeCatDialog.value = false
    }
}
