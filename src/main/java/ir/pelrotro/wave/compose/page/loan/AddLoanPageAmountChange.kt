/*
 * Function object that forwards each edited received-amount string, unchanged, to the page view
 * model's updateReciveAmount.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

 internal class AddLoanPageAmountChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
    override fun invoke(value: String) {
            pageVM.updateReciveAmount(value)
        }
    }
