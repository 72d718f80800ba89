/*
 * Adapts setLenderCustomer to an (Int?) -> Unit callback; a null argument is passed to the view
 * model as is.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM

internal class LenderCustomerSetter(
    private val pageVM: AddPLoanPageVM
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        pageVM.setLenderCustomer(it)
    }
}
