/*
 * Immutable screen state holding the loaded loan and its installment list, both empty by default.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

data class InstallmentScreenUiState(
    val editLoan: LoanWithInstallment? = null,
    val installments: List<Installment> = emptyList()
)
