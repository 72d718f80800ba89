/*
 * Selects the given card on the view model, recalculates account transactions, then closes the
 * account drop-down; the recalculation runs after the selection so it works from the new card.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import android.content.Context

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM

class SelectAccountCardAction(
    private val pageVM: PersonalVM,
    private val card: Card,
    private val context: Context,
    private val isShowDropDownAccount: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pageVM.updateSelectAccountCard(card)
        pageVM.calcAccountTransaction(context)
        isShowDropDownAccount.value = false
    }
}
