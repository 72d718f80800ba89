/*
 * Immutable state for adding a bank SMS: the message, candidate personal loans, loans and
 * receipts, a preselected category and card, and display flags.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

/**
 * Every field has a default, so the no-argument form has no SMS, empty lists and no preselection,
 * and is shown as a bottom sheet with its sections collapsed.
 */
data class AddBankSmsSheetUiState(
  val sms: BankSms? = null,
  val pLoanList: List<PersonalLoanWithInstallment> = emptyList(),
  val loanList: List<LoanWithInstallment> = emptyList(),
  val receiveList: List<ReceiveWithCardAndCat> = emptyList(),
  val defaultCat: Category? = null,
  val defaultCard: Card? = null,
  val addDesc: Boolean = false,
  val asBottomSheet: Boolean = true,
  val loanExpanded: Boolean = false,
  val perReceiveExpanded: Boolean = false,
)
