/*
 * Sends each string unchanged to the view model's updatePeriodCustomTo, with no checking done in
 * this class.
 */
package ir.pelrotro.wave.compose.page.budget

import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM

private class SetPeriodTo(
    private val pageVM: AddBudgetPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updatePeriodCustomTo(it)
    }
}
