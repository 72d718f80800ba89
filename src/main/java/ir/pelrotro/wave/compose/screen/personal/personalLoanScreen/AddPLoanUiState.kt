/*
 * Holds the immutable personal loan form state: the card choices, an optional loan with
 * installments, the loan and lender kinds, the lender details, start and return dates, text fields
 * and toggles. Every field has a default.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * startDate and returnDate each call calendarToString() when omitted, since defaults are evaluated
 * per construction. value stays raw text, and the enums start at T_MONEY and FROM_CUSTOMER.
 */
data class AddPLoanUiState (
    val cardList: List<Card> = emptyList(),
    val editPLoan: PersonalLoanWithInstallment? = null,
    val type: BaseContract.PersonalLoanType = BaseContract.PersonalLoanType.T_MONEY,
    val lenderType: BaseContract.PersonalLoanFromType = BaseContract.PersonalLoanFromType.FROM_CUSTOMER,
    val lenderCustomer: Customer? = null,
    val lenderOtherOrCId: String = "",
    val isLent: Boolean = true,
    val startDate: String = calendarToString(),
    val returnDate: String = calendarToString(),
    val desc: String = "",
    val calcAsTrans: Boolean = true,
    val card: Card? = null,
    val category: Category? = null,

    val value: String = "",
    val showRemoveDialog: Boolean = false
)
