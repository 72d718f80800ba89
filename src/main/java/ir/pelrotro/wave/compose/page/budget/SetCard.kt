/*
 * Passes a Card or null straight to the view model's updateCard without filtering, so null reaches
 * it as well.
 */
package ir.pelrotro.wave.compose.page.budget

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM

private class SetCard(
    private val pageVM: AddBudgetPageVM
) : (Card?) -> Unit {
    override fun invoke(card: Card?) {
        pageVM.updateCard(card)
    }
}
