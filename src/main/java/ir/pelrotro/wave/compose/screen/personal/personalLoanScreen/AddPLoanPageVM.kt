/*
 * Holds the add/edit form for a personal loan as one immutable AddPLoanUiState in a StateFlow,
 * where each setter replaces a single field through update. On creation it starts copying the card
 * list into the state. For editing, setPLoan watches a loan by id, stores it as editPLoan and then
 * calls fillForm to copy its fields into the form, repeating this for every new non-null emission.
 * setLenderCustomer and setCategory fetch entities by id on the IO dispatcher, while add, update
 * and delete are passed to PersonalLoanRepository.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@HiltViewModel
class AddPLoanPageVM @Inject constructor(
    private val repository: PersonalLoanRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val catRepository: CatRepository

) : ViewModel() {

    /**
     * Starts from AddPLoanUiState's defaults; the read-only uiState is what the screen observes.
     */
    private val _uiState = MutableStateFlow(AddPLoanUiState())
    val uiState = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()
    /**
     * Each message gets its own coroutine, because showSnackbar suspends until the snackbar is
     * dismissed or times out, and a direct call would hold the caller that long.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(it, withDismissAction = true)
        }
    }

    val tmpNamePng = "tmp.png"

    init {
        // Runs for the ViewModel's lifetime; distinctUntilChanged drops an emission equal to the
        // previous card list, so no redundant copy of the state is made.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect { cards ->
                _uiState.update {
                    it.copy(
                        cardList = cards
                    )
                }
            }
        }
    }

    fun updateEditPLoan(value: PersonalLoanWithInstallment?) =
        _uiState.update { it.copy(editPLoan = value) }

    fun updateType(value: BaseContract.PersonalLoanType) =
        _uiState.update { it.copy(type = value) }

    fun updateLenderType(value: BaseContract.PersonalLoanFromType) =
        _uiState.update { it.copy(lenderType = value) }

    fun updateLenderCustomer(value: Customer?) =
        _uiState.update { it.copy(lenderCustomer = value) }

    fun updateLenderOtherOrCId(value: String) =
        _uiState.update { it.copy(lenderOtherOrCId = value) }

    fun updateIsLent(value: Boolean) =
        _uiState.update { it.copy(isLent = value) }

    fun updateStartDate(value: String) =
        _uiState.update { it.copy(startDate = value) }

    fun updateReturnDate(value: String) =
        _uiState.update { it.copy(returnDate = value) }

    fun updateDesc(value: String) =
        _uiState.update { it.copy(desc = value) }

    fun updateCalcAsTrans(value: Boolean) =
        _uiState.update { it.copy(calcAsTrans = value) }

    fun updateCard(value: Card?) =
        _uiState.update { it.copy(card = value) }

    fun updateCategory(value: Category?) =
        _uiState.update { it.copy(category = value) }

    fun updateValue(value: String) =
        _uiState.update { it.copy(value = value) }

    fun updateShowRemoveDialog(value: Boolean) =
        _uiState.update { it.copy(showRemoveDialog = value) }


    /**
     * Reads editPLoan from the current state, so it must run after updateEditPLoan; when editPLoan
     * is null the state is returned unchanged.
     */
    internal fun fillForm() = _uiState.update { value ->
        val editPLoan = uiState.value.editPLoan

        editPLoan?.run {
            // giveLoan and calculateAsTrans map 1 to true and any other number to false; first
            // throws if no enum entry has the stored type or fromType code; lenderCustomer is kept
            // only for FROM_CUSTOMER loans; null returnDate and desc become empty strings.
            value.copy(
                isLent = pLoan.giveLoan == 1,
                type = BaseContract.PersonalLoanType.entries.first { it.value == pLoan.type },
                lenderType = BaseContract.PersonalLoanFromType.entries.first { it.value == pLoan.fromType },
                lenderCustomer = if (pLoan.fromType == BaseContract.PersonalLoanFromType.FROM_CUSTOMER.value) customer else null,
                lenderOtherOrCId = pLoan.from,
                startDate = pLoan.date,
                returnDate = pLoan.returnDate ?: "",
                card = card,
                value = pLoan.value,
                category = category,
                desc = pLoan.desc ?: "",
                calcAsTrans = pLoan.calculateAsTrans == 1
            )
        } ?: value
    }

    /**
     * Runs on viewModelScope's main dispatcher, so onDone gets the id returned by addPersonalLoan
     * on the main thread.
     */
    fun addPLoan(ploan: PersonalLoan, onDone: (id: Long) -> Unit) = viewModelScope.launch {
        repository.addPersonalLoan(ploan).let(onDone)
    }

    fun updatePLoan(ploan: PersonalLoan) = viewModelScope.launch {
        repository.updatePersonalLoan(ploan)
    }

    fun removePLoan(ploanWithInstallment: PersonalLoanWithInstallment) = viewModelScope.launch {
        repository.deletePersonalLoan(ploanWithInstallment)
    }


    /**
     * A non-null id is looked up off the main thread and also written as text into
     * lenderOtherOrCId, so id 7 gives "7"; a null id clears only lenderCustomer, at once, and
     * leaves lenderOtherOrCId as it was.
     */
    fun setLenderCustomer(id: Int?) {
        if (id != null)
            viewModelScope.launch(Dispatchers.IO) {
                val customer = customerRepository.getCustomerById(id.toLong())

                _uiState.update {
                    it.copy(
                        lenderCustomer = customer,
                        lenderOtherOrCId = id.toString()
                    )
                }
            }

        if (id == null) _uiState.update { it.copy(lenderCustomer = null) }
    }

    /**
     * Same pattern as setLenderCustomer: the lookup runs asynchronously for a non-null id, while a
     * null id clears the category synchronously.
     */
    fun setCategory(id: Int?) {
        if (id != null)
            viewModelScope.launch(Dispatchers.IO) {
                val category = catRepository.getCaTById(id)

                _uiState.update {
                    it.copy(
                        category = category
                    )
                }
            }

        if (id == null) _uiState.update { it.copy(category = null) }
    }


    fun setPLoan(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps collecting, so later changes to the stored loan refill the form; a null
            // emission is skipped, and the form keeps its last values.
            repository.getPersonalLoan(id).distinctUntilChanged().collect {
                if (it == null) return@collect
                // The order matters: fillForm copies from the editPLoan that this call has just
                // stored.
                updateEditPLoan(it)
                fillForm()
            }
        }
    }

}
