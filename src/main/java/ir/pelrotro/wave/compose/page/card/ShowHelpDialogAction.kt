/*
 * Invoking sets the view model's help-dialog flag and only ever passes true.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

class ShowHelpDialogAction(private val pageVM: AddCardPageVM) : () -> Unit {
    override fun invoke() {
        pageVM.updateShowHelpDialog(true)
    }
}
