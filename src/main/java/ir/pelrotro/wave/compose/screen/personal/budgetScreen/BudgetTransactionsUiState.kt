/*
 * Holds the state for one budget's transactions view. Every field has an empty or zero default, so
 * the screen can render before any data arrives.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

data class BudgetTransactionsUiState(
    val budget: BudgetWithCardAndCat? = null,
    val transactionsList: List<AnyTransactionWithCardAndCat> = emptyList(),
    val leftTrans :Long = 0,
    val progress : Float = 0f,
    val fromDate: String = "",
    val toDate: String = "",
    val dateString : String = "",
    val dateLong: Long = 0,
)
