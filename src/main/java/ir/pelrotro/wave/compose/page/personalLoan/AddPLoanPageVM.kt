/*
 * Holds the form state of a page that adds or edits a personal loan and passes saves, updates and
 * deletes to the loan repository. setPLoan keeps collecting one stored loan into editPLoan, and
 * each emission calls fillForm, which copies its fields into the separate form states. So any
 * emission after the first overwrites what the user typed. The card list is collected once from
 * init for the page to offer. setLenderCustomer and setCategory turn a picked id into its record
 * off the main thread, or clear the choice when the id is null.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import ir.pelrotro.wave.compose.util.calendarToString
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class AddPLoanPageVM @Inject constructor(
    private val repository: PersonalLoanRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val catRepository: CatRepository
) : ViewModel() {

    /**
     * Only this class writes to the card list; the page sees it read-only through cardList.
     */
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    val editPLoan: MutableState<PersonalLoanWithInstallment?> = mutableStateOf(null)
    val type: MutableState<String> = mutableStateOf("money")
    val lenderType: MutableState<Int> = mutableStateOf(PersonalLoan.FROM_CUSTOMER)
    val lenderCustomer: MutableState<Customer?> = mutableStateOf(null)
    /**
     * Holds either a customer id as text (see setLenderCustomer) or the free-text lender,
     * depending on lenderType.
     */
    val lenderOtherOrCId: MutableState<String> = mutableStateOf("")
    val isLent = mutableStateOf(true)
    val startDate = mutableStateOf(calendarToString())
    val returnDate = mutableStateOf(calendarToString())
    val desc = mutableStateOf("")
    val calcAsTrans = mutableStateOf(true)
    val card: MutableState<Card?> = mutableStateOf(null)
    val category: MutableState<Category?> = mutableStateOf(null)
    val value = mutableStateOf("")

    val snackbarHostState = SnackbarHostState()
    /**
     * Runs in a coroutine because showSnackbar suspends until the snackbar is dismissed.
     */
    val showSnack: (text: String) -> Unit = { text ->
        viewModelScope.launch(Dispatchers.IO) { snackbarHostState.showSnackbar(text) }
    }
    val showRemoveDialog = mutableStateOf(false)

    val tmpNamePng = "tmp.png"

    /**
     * Does nothing while editPLoan is null, so a new loan keeps its default field values.
     */
    internal fun fillForm() {
        editPLoan.value?.let {
            // Flags are stored as Ints: giveLoan 1 maps to true, and any other value maps to
            // false.
            isLent.value = it.pLoan.giveLoan == 1
            lenderType.value = it.pLoan.fromType
            // For other lender types, lenderCustomer keeps whatever value it had before.
            if (lenderType.value == PersonalLoan.FROM_CUSTOMER)
                lenderCustomer.value = it.customer
            lenderOtherOrCId.value = it.pLoan.from
            type.value = it.pLoan.type
            value.value = it.pLoan.value
            calcAsTrans.value = it.pLoan.calculateAsTrans == 1
            card.value = it.card
            category.value = it.category
            startDate.value = it.pLoan.date
            // A missing return date or description becomes an empty string, so the text fields
            // never see null.
            returnDate.value = it.pLoan.returnDate ?: ""
            desc.value = it.pLoan.desc ?: ""
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged skips emissions equal to the previous card list.
            cardRepository.getAllCards().distinctUntilChanged().collect {
                _cardList.value = it
            }
        }
    }

    /**
     * onDone receives the id that the repository returns for the inserted row.
     */
    fun addPLoan(ploan: PersonalLoan, onDone: (id: Long) -> Unit): Job = viewModelScope.launch {
        onDone(repository.addPersonalLoan(ploan))
    }

    fun updatePLoan(ploan: PersonalLoan): Job = viewModelScope.launch {
        repository.updatePersonalLoan(ploan)
    }

    fun removePLoan(ploanWithInstallment: PersonalLoanWithInstallment): Job = viewModelScope.launch {
        repository.deletePersonalLoan(ploanWithInstallment)
    }

    /**
     * For a customer with id 7, this loads that customer and stores "7" as the lender text.
     */
    fun setLenderCustomer(id: Int?) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                lenderCustomer.value = customerRepository.getCustomerById(it)
                lenderOtherOrCId.value = it.toString()
            }
        }
        // Clearing the lender leaves lenderOtherOrCId as it was.
        if (id == null) lenderCustomer.value = null
    }

    fun setCategory(id: Int?) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                category.value = catRepository.getCaTById(it)
            }
        }
        if (id == null) category.value = null

    }

    fun setPLoan(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // This collection runs for the life of the ViewModel, so every change to the stored
            // loan refills the form.
            repository.getPersonalLoan(id).distinctUntilChanged().collect {
                editPLoan.value = it
                fillForm()
            }
        }
    }
}
