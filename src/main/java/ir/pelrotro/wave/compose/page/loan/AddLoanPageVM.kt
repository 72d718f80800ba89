/*
 * Holds the state of the add-or-edit loan form and passes its saves and deletes to the loan
 * repository. The form fields are Compose MutableState values that the screen reads and writes.
 * The card list is mirrored from the card repository from construction onward. For editing,
 * setLoan collects one loan with its installments into editLoan and calls fillForm on each
 * emission to copy it into the fields. setLenderCustomer and setCategory resolve ids through their
 * repositories in the background, while addLoan, updateLoan and removeLoan each launch one
 * repository call and return its Job.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.util.calendarToString
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AddLoanPageVM @Inject constructor(
    private val repository: LoanRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val catRepository: CatRepository,
) : ViewModel() {
    /**
     * Private mutable list exposed read-only as cardList, so only the init collector writes it.
     */
    private val _cardList: MutableStateFlow<List<Card>> = MutableStateFlow(
        emptyList(),
    )
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()
    /**
     * Null until setLoan gets its first emission; fillForm does nothing while it is null.
     */
    private val _editLoan: MutableStateFlow<LoanWithInstallment?> = MutableStateFlow(null,)
    val editLoan: StateFlow<LoanWithInstallment?> = _editLoan.asStateFlow()
    val type: MutableState<String> = mutableStateOf("")
    /**
     * Both dates start as the string calendarToString gives with no argument.
     */
    val reciveDate: MutableState<String> = mutableStateOf(calendarToString())
    val firstPayDate: MutableState<String> = mutableStateOf(calendarToString())
    val desc: MutableState<String> = mutableStateOf("")
    val reciveAmount: MutableState<String> = mutableStateOf("")
    val installmentCount: MutableState<String> = mutableStateOf("")
    val installmentAmount: MutableState<String> = mutableStateOf("")
    val id: MutableState<Int?> = mutableStateOf(null)
    val lender: MutableState<String?> = mutableStateOf("")
    val lenderType: MutableState<Int> = mutableStateOf(Loan.LENDER_TYPE_BANK)
    val lenderCustomer: MutableState<Customer?> = mutableStateOf(null)
    val calcAsTrans: MutableState<Boolean?> = mutableStateOf(true)
    val card: MutableState<Card?> = mutableStateOf(null)
    val category: MutableState<Category?> = mutableStateOf(null)
    val installmentPeriodType = mutableStateOf("monthly")
    val installmentPeriodDays = mutableStateOf("")
    val snackbarHostState = SnackbarHostState()
    /**
     * showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine and
     * callers return at once.
     */
    val showSnack: (String) -> Unit = { message ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(message)
        }
    }
    val showRemoveDialog = mutableStateOf(false)


    init {
        // Runs for the life of the ViewModel; distinctUntilChanged skips an emission equal to the
        // previous list.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect {
                _cardList.value = it
            }
        }
    }

    fun fillForm() {
        editLoan.value?.let { value ->
            type.value = value.loan.type
            reciveDate.value = value.loan.reciveDate
            // The first payment date is taken from the first installment's maturity date, or left
            // empty when the loan has no installments.
            firstPayDate.value = value.installments.getOrNull(0)?.maturityDate ?: ""
            // The switch is on exactly when the stored loan has a linked card.
            calcAsTrans.value = value.card != null
            desc.value = value.loan.desc ?: ""
            reciveAmount.value = value.loan.recive_amount
            card.value = value.card
            category.value = value.category
            lender.value = value.loan.lender
            lenderType.value = value.loan.lenderTyp
        }
    }

    /**
     * Returning the Job lets the caller wait for the write to finish before acting on it.
     */
    fun addLoan(loan: Loan, installments: List<Installment>): Job {
        return viewModelScope.launch {
            repository.addLoan(loan, installments)
        }
    }

    fun updateLoan(loan: Loan): Job {
        return viewModelScope.launch {
            repository.updateLoan(loan)
        }
    }

    fun removeLoan(loanWithInstallment: LoanWithInstallment): Job {
        return viewModelScope.launch {
            repository.deleteLoan(loanWithInstallment)
        }
    }

    fun setLenderCustomer(id: Int?) {
        // A non-null id is looked up in the background, and lender is set to the id as text, e.g.
        // 12 becomes "12".
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                lenderCustomer.value = customerRepository.getCustomerById(it)
                lender.value = it.toString()
            }
        }
        // A null id clears the customer at once but leaves lender as it was.
        if (id == null) {
            lenderCustomer.value = null
        }
    }

    fun setCategory(id: Int?) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                category.value = catRepository.getCaTById(it)
            }
        }
        // Null clears the category synchronously; a non-null id replaces it only when the lookup
        // returns.
        if (id == null) {
            category.value = null
        }
    }

    fun setLoan(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each new value from this flow replaces editLoan and runs fillForm again, so later
            // emissions overwrite the form with the stored values.
            repository.getLoan(id).distinctUntilChanged()
                .collect {
                    _editLoan.value = it
                    fillForm()
                }
        }
    }
}
