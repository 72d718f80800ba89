/*
 * Immutable state for an installment edit form: the selectable cards, the installment being
 * edited, and its editable fields, all empty or default at start.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat

data class EditInstallmentUiState(
    val cardList: List<Card> = emptyList(),
    val editInstallment: InstallmentWithCardAndCat? = null,

    val maturityDate: String = "",
    val payDate: String? = null,
    val desc: String = "",
    val amount: String = "",
    val payStatus: Boolean = false,
    val calcAsTrans: Boolean = true,
    val card: Card? = null,
    val category: Category? = null
)
