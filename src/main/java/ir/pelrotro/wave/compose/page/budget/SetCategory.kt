/*
 * Hands a nullable Int to the view model's setCategory, forwarding null rather than filtering it.
 */
package ir.pelrotro.wave.compose.page.budget

import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM

private class SetCategory(
    private val pageVM: AddBudgetPageVM
) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        pageVM.setCategory(integer)
    }
}
