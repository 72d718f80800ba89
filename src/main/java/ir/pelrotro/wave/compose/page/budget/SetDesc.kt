/*
 * Forwards each string it receives, unchanged, to the view model's updateDesc method.
 */
package ir.pelrotro.wave.compose.page.budget

import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM

private class SetDesc(
    private val pageVM: AddBudgetPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateDesc(it)
    }
}
