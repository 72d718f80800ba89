/*
 * Click action that sets the view model's hide-balance flag to false.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM

class HideBalanceAction(
    private val pageVM: PersonalVM
) : () -> Unit {
    override fun invoke() {
        pageVM.updateHideBalance(false)
    }
}
