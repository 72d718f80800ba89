/*
 * Adapts AddLoanPageVM.updateLender into a plain (String) -> Unit callback that passes each lender
 * name on unchanged.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

class LenderSelectorLambda(private val pageVM : AddLoanPageVM) : (String)->Unit{
    override fun invoke(name : String) {
        pageVM.updateLender(name)
    }
}
