/*
 * Wraps the view model's description update as a String callback, forwarding each value unchanged
 * to updateDesc.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM

internal class ContentDescriptionSetter(
    private val pageVM: AddPLoanPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateDesc(it)
    }
}
