/*
 * Forwards each String to updateValue, exactly as TypeSelectorFirstValueSetter does, so both
 * selector values update one field.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM

internal class TypeSelectorSecondValueSetter(
    private val pageVM: AddPLoanPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateValue(it)
    }
}
