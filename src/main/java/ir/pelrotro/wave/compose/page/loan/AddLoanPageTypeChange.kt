/*
 * Loan type callback that forwards each string unchanged to updateType on the page view model.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

internal class AddLoanPageTypeChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateType(it)
    }
}
