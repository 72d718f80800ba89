/*
 * Immutable state for a screen that pays a loan's installments up to a chosen one, from a selected
 * card.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/**
 * Defaults start with no loan, card or date and both installment numbers at 1; every field is val,
 * so changes go through copy.
 */
data class PayAllInstallmentUiState(
    val cardList: List<Card> = emptyList(),
    val loan: LoanWithInstallment? = null,
    val payDate: String? = null,
    val desc: String = "",
    val calcAsTrans: Boolean = true,
    val card: Card? = null,
    val category: Category? = null,
    val toInstallment: Int = 1,
    val firstNotPayedInstallment: Int = 1,
)
