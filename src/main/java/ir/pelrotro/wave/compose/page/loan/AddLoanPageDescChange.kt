/*
 * Callback forwarding each description edit unchanged to the page view model's updateDesc.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

internal class AddLoanPageDescChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateDesc(it)
    }
}
