/*
 * Exposes updateLenderOtherOrCId as a String callback so the page can hand over each entered value
 * directly.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM

internal class LenderOtherOrCIdSetter(
    private val pageVM: AddPLoanPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateLenderOtherOrCId(it)
    }
}
