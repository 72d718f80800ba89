/*
 * Callback that sets the calc-as-trans flag to the exact Boolean it receives, rather than
 * inverting a captured value.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

internal class AddLoanPageCalcAsTransChange(private val pageVM: AddLoanPageVM) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        pageVM.updateCalcAsTrans(it)
    }
}
