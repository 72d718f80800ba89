/*
 * Checkbox callback that passes the checked Boolean to the view model's updateHaveDasteChk.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

class UpdateHaveDasteChk(private val pageVM: AddCardPageVM) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        pageVM.updateHaveDasteChk(checked)
    }
}
