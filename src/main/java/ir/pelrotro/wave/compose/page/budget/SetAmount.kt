/*
 * Forwards each string it receives, unchanged, to the add-budget view model's updateAmount.
 */
package ir.pelrotro.wave.compose.page.budget

import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM

private class SetAmount(
    private val pageVM: AddBudgetPageVM
) : (String) -> Unit {
    override fun invoke(value: String) {
        pageVM.updateAmount(value)
    }
}
