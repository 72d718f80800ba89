/*
 * Immutable screen state for installments: every field has a default, so an instance can be built
 * with no arguments, and data-class copy gives changed states.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

data class PInstallmentsUiState(
    val editPLoan: PersonalLoanWithInstallment? = null,
    val installments: List<PInstallmentWithCardAndCat> = emptyList(),
    val returnedState: Boolean = false,
    val ploanType: String = "",


    )
