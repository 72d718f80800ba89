/*
 * Passes shaba input to the view model and keeps at most 24 characters.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

class UpdateShaba(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        // A 30-character paste stores only its first 24 characters, and shorter input passes
        // through whole.
        pageVM.updateShaba(it.take(24))
    }
}
