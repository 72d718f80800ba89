/*
 * Immutable state for a personal loan screen: statistics dialog, search filters, selected lender,
 * loan list and tab index, each with a default.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import ir.pelrotro.wave.compose.model.personal.LoanLender
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

data class PersonalLoanScreenUiState(
    val showStatisticsDialog:Boolean=false,
    val pLoansStatistics:String="",
    val searchState: String = "",
    val searchNotReturnState: Boolean? = null,
    val searchBorrowedState: Boolean = true,
    val searchLentState: Boolean = true,

    val selectedLender: LoanLender? = null,
    val pLoanList: List<PersonalLoanWithInstallment> = emptyList(),
    val filterTab: Int = 0
    )
