/*
 * Card selection callback that forwards the chosen Card to updateCard as-is, so a null selection
 * also reaches the view model.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

 internal class AddLoanPageCardChange(private val pageVM: AddLoanPageVM) : (Card?) -> Unit {
    override fun invoke(card: Card?) {
            pageVM.updateCard(card)
        }
    }
