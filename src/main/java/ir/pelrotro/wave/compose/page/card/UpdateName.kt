/*
 * Passes each name string to the view model unchanged.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

class UpdateName(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateName(it)
    }
}
