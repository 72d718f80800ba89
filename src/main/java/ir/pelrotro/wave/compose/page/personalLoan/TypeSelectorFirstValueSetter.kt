/*
 * Forwards each String it receives to the view model's updateValue, the same method
 * TypeSelectorSecondValueSetter calls.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM

internal class TypeSelectorFirstValueSetter(
    private val pageVM: AddPLoanPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateValue(it)
    }
}
