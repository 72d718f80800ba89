/*
 * Backs the add or edit loan form, keeping every field in one immutable state that is replaced
 * through copies and exposed read-only. Cards stream into the state from creation. Editing goes
 * setLoan, then fillForm. Entry from a bank SMS goes fromSms, which fills the form and remembers
 * the SMS id so that addLoan can delete that SMS after saving. Each repository write sets
 * showProgress before it starts and clears it when the call returns.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddLoanPageVM @Inject constructor(
    private val repository: LoanRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository,
) : ViewModel() {

    /**
     * Only fromSms assigns this. addLoan reads it to delete the consumed SMS, and nothing here
     * resets it for the life of the ViewModel.
     */
    var smsId: Long? = null
    private val _uiState = MutableStateFlow(AddLoanUiState())
    val uiState: StateFlow<AddLoanUiState> = _uiState.asStateFlow()
    val snackbarHostState = SnackbarHostState()
    /**
     * Starts its own coroutine on IO, so it can be called from a plain lambda such as the one
     * fromSms passes to toToman. showSnackbar suspends only that coroutine until the snackbar is
     * dismissed.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(it, withDismissAction = true)
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Collects for as long as viewModelScope lives. distinctUntilChanged drops an emission
            // equal to the previous list, so the state is not copied again for no change.
            cardRepository.getAllCards().distinctUntilChanged().collect {
                _uiState.update { currentState -> currentState.copy(cardList = it) }
            }
        }
    }

    /**
     * Each setter below swaps exactly one field inside update. update reruns its lambda if another
     * writer changed the state meanwhile, so setters called from IO coroutines do not overwrite
     * each other's fields.
     */
    fun updateShowProgress(value: Boolean) = _uiState.update { it.copy(showProgress = value) }

    fun updateType(value: String) = _uiState.update { it.copy(type = value) }

    fun updateReciveDate(value: String) = _uiState.update { it.copy(reciveDate = value) }

    fun updateFirstPayDate(value: String) = _uiState.update { it.copy(firstPayDate = value) }

    fun updateDesc(value: String) = _uiState.update { it.copy(desc = value) }

    fun updateReciveAmount(value: String) = _uiState.update { it.copy(reciveAmount = value) }

    fun updateInstallmentCount(value: String) = _uiState.update { it.copy(installmentCount = value) }

    fun updateInstallmentAmount(value: String) = _uiState.update { it.copy(installmentAmount = value) }

    fun updateId(value: Int?) = _uiState.update { it.copy(id = value) }

    fun updateLender(value: String) = _uiState.update { it.copy(lender = value) }

    fun updateLenderType(value: BaseContract.LoanLenderType) =
        _uiState.update { it.copy(lenderType = value) }

    fun updateLenderCustomer(value: Customer?) = _uiState.update { it.copy(lenderCustomer = value) }

    fun updateCalcAsTrans(value: Boolean) = _uiState.update { it.copy(calcAsTrans = value) }

    fun updateCard(value: Card?) = _uiState.update { it.copy(card = value) }

    fun updateCategory(value: Category?) = _uiState.update { it.copy(category = value) }

    fun updateInstallmentPeriodType(value: String) =
        _uiState.update { it.copy(installmentPeriodType = value) }

    fun updateInstallmentPeriodDays(value: String) =
        _uiState.update { it.copy(installmentPeriodDays = value) }

    fun updateShowRemoveDialog(value: Boolean) = _uiState.update { it.copy(showRemoveDialog = value) }

    /**
     * Does nothing while editLoan is null. firstPayDate becomes the first installment's maturity
     * date, or "" when there are none. calcAsTrans is true exactly when the loan has a card. The
     * lenderType lookup throws NoSuchElementException if the stored value matches no enum entry.
     */
    fun fillForm() {
        uiState.value.editLoan?.let { loan ->
            _uiState.update { currentState ->
                currentState.copy(
                    type = loan.loan.type,
                    reciveDate = loan.loan.reciveDate,
                    firstPayDate = loan.installments.getOrNull(0)?.maturityDate ?: "",
                    calcAsTrans = loan.card != null,
                    desc = loan.loan.desc ?: "",
                    reciveAmount = loan.loan.recive_amount,
                    card = loan.card,
                    category = loan.category,
                    lender = loan.loan.lender,
                    lenderType = BaseContract.LoanLenderType.entries.first { it.value == loan.loan.lenderType }
                )
            }
        }
    }

    /**
     * Saves the loan and its installments first, then deletes the source SMS only when fromSms set
     * smsId. A manually entered loan therefore deletes nothing.
     */
    fun addLoan(loan: Loan, installments: List<Installment>) = viewModelScope.launch {
        updateShowProgress(true)
        repository.addLoan(loan, installments)
        smsId?.let { bankSmsRepository.deleteBankSmsById(it) }
        updateShowProgress(false)
    }

    fun updateLoan(loan: Loan) = viewModelScope.launch {
        updateShowProgress(true)
        repository.updateLoan(loan)
        updateShowProgress(false)
    }

    fun removeLoan(loanWithInstallment: LoanWithInstallment) = viewModelScope.launch {
        updateShowProgress(true)
        repository.deleteLoan(loanWithInstallment)
        updateShowProgress(false)
    }

    /**
     * A non-null id loads the customer on IO and afterwards stores the id as text in lender, so 7
     * gives lender "7". A null id clears only the customer, synchronously, and leaves lender
     * unchanged.
     */
    fun setLenderCustomer(id: Int?) {
        id?.let { cId ->
            viewModelScope.launch(Dispatchers.IO) {
                updateLenderCustomer(customerRepository.getCustomerById(cId.toLong()))
                updateLender(cId.toString())
            }
        }
        id ?: updateLenderCustomer(null)
    }

    /**
     * Same pattern as setLenderCustomer. The category loads on IO for a non-null id, and a null id
     * clears it at once.
     */
    fun setCategory(id: Int?) {
        id?.let { catId ->
            viewModelScope.launch(Dispatchers.IO) {
                updateCategory(catRepository.getCaTById(catId))
            }
        }
        id ?: updateCategory(null)
    }

    /**
     * Takes only the first emission of the loan flow. fillForm reads uiState.value, so editLoan
     * must be stored before fillForm runs, or the form stays unfilled.
     */
    fun setLoan(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val loan = repository.getLoan(id).first()
            _uiState.update { currentState -> currentState.copy(editLoan = loan) }
            fillForm()
        }
    }

    /**
     * The SMS and card lookups finish before the 500 ms delay, and the state is written once
     * afterwards. A missing bank name searches cards with "".
     */
    fun fromSms(thisSmsId: Long, addDesc: Boolean, toToman: Boolean, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val sms = bankSmsRepository.getSmsById(thisSmsId)
            val card = cardRepository.getCardFromBank(sms.bankName ?: "")
            delay(500)
            // A missing SMS date falls back to calendarToString(). With addDesc, the SMS text is
            // appended with no separator, so "rent" becomes "rentPurchase…". calcAsTrans is forced
            // true, since the lookup supplies a card.
            _uiState.update { currentState ->
                currentState.copy(
                    reciveDate = sms.date ?: calendarToString(),
                    desc = if (addDesc) {
                        currentState.desc + sms.msgText
                    } else {
                        currentState.desc
                    },
                    reciveAmount = toToman(sms.price, toToman) {
                        // Runs through showSnack only when toToman invokes its callback, notifying
                        // that the amount was converted and its last digit dropped.
                        showSnack(
                            context.getString(R.string.converted_to_toman_last_digit_removed)
                        )
                    },
                    calcAsTrans = true,
                    card = card
                )
            }
        }
    }
}
