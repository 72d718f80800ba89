/*
 * Holds the immutable state of the installment form: the card list, an optional installment and
 * personal loan, the pay date, the description and amount as raw text, and the toggle, card and
 * category choices.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * If payDate is not passed, each new instance calls calendarToString() again, because Kotlin
 * evaluates default arguments on every construction.
 */
data class AddPInstallmentUiState (
    val showRemoveDialog: Boolean = false,
    val cardList: List<Card> = emptyList(),
    val editPInstallment: PInstallmentWithCardAndCat? = null,
    val fromPLoan: PersonalLoan? = null,
    val payDate: String = calendarToString(),
    val desc: String = "",
    val amount: String = "",
    val calcAsTrans: Boolean = true,
    val card: Card? = null,
    val category: Category? = null
)
