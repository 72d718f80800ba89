/*
 * String callback that passes each new account-number text to the view model unchanged.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

class UpdateAccountNumber(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateAccountNumber(it)
    }
}
