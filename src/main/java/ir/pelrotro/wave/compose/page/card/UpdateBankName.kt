/*
 * Passes each bank-name string to the view model's updateBankName unchanged.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

class UpdateBankName(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateBankName(it)
    }
}
