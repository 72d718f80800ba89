/*
 * Holds the immutable state of a loan entry form: amounts, counts and dates as strings, the cards
 * to choose from, an optional loan being edited, and flags for a progress indicator and a removal
 * dialog.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * Default dates come from calendarToString() each time an instance is built without them, while
 * copy() keeps the current values rather than recomputing them.
 */
data class AddLoanUiState(

    val cardList: List<Card> = emptyList(),

    val editLoan: LoanWithInstallment? = null,
    val showProgress: Boolean = false,
    val type: String = "",
    val reciveDate: String = calendarToString(),
    val firstPayDate: String = calendarToString(),
    val desc: String = "",
    val reciveAmount: String = "",
    val installmentCount: String = "",
    val installmentAmount: String = "",
    val id: Int? = null,
    val lender: String = "",
    val lenderType: BaseContract.LoanLenderType = BaseContract.LoanLenderType.LENDER_TYPE_BANK,
    val lenderCustomer: Customer? = null,
    val calcAsTrans: Boolean = true,
    val card: Card? = null,
    val category: Category? = null,
    val installmentPeriodType: String = "monthly",
    val installmentPeriodDays: String = "",
    val showRemoveDialog: Boolean = false

)
