/*
 * Holds the help dialog flag and the budget lists that the view model splits by archive status.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

data class BudgetsUiState(
    val showHelpDialog: Boolean = false,
    val archivedBudgetList: List<BudgetWithCardAndCat> = emptyList(),
    val runBudgetList: List<BudgetWithCardAndCat> = emptyList(),
)
