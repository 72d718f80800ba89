/*
 * Holds the loan screen's immutable UI state: dialog flags, search text, lender, card and printer
 * selections, page status and monthly summary.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.LoanLender

/**
 * Every field has a default, so LoanScreenUiState() starts with no dialog or selection, the PDF
 * printer and page status 1.
 */
data class LoanScreenUiState(
    val showHelpDialog: Boolean = false,
    val showStatisticsDialog: Boolean = false,
    val loansStatistics: String = "",
    val searchState: String = "",
    val selectedLender: LoanLender? = null,
    val selectedCard: Card? = null,
    val selectedPrinter: PrinterType = PrinterType.PDF,
    val pageStatus: Int = 1,
    val monthlySummary: MonthlyInstallmentSummary = MonthlyInstallmentSummary(),
    val showMonthlyHelp: Boolean = false
)
