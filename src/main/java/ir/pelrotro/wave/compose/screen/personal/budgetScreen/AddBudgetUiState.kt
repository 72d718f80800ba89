/*
 * Holds the add-budget screen's state: card choices, an optional budget under edit, text inputs
 * kept as strings, flags, chosen card and category, a period mode and a delete-dialog toggle.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

/**
 * As a data class, it is changed by copying, and its equality compares every field.
 */
data class AddBudgetUiState(
    val cardList: List<Card> = listOf(),
    val editBudget: BudgetWithCardAndCat? = null,
    val desc: String = "",
    val amount: String = "",
    val isFavorite: Boolean = true,
    val isArchive: Boolean = false,
    val cntAllCard: Boolean = true,
    val card: Card? = null,
    val category: Category? = null,
    val mode: Int = 30,
    val periodCustomFrom: String? = null,
    val periodCustomTo: String? = null,
    val showRemoveDialog : Boolean = false
)
