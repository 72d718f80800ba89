/*
 * Forwards a string unchanged to updatePeriodCustomFrom on the view model, with no parsing or
 * checking here.
 */
package ir.pelrotro.wave.compose.page.budget

import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM

private class SetPeriodFrom(
    private val pageVM: AddBudgetPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updatePeriodCustomFrom(it)
    }
}
