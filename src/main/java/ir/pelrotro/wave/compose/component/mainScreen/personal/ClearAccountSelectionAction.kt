/*
 * Clears the selected account card on the view model, then recalculates account transactions so
 * they reflect no selection, then closes the account drop-down through its shared state.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import android.content.Context

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM

class ClearAccountSelectionAction(
    private val pageVM: PersonalVM,
    private val context: Context,
    private val isShowDropDownAccount: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pageVM.updateSelectAccountCard(null)
        pageVM.calcAccountTransaction(context)
        isShowDropDownAccount.value = false
    }
}
