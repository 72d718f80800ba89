/*
 * Holds the form state for paying a loan's installments in one go, kept as a single immutable
 * state object in a StateFlow that the screen observes. Each setter replaces one field through
 * copy inside update, which applies the change atomically. Card list, loan and category are loaded
 * in coroutines on the IO dispatcher and merged into the same state, and the installment write
 * goes through the loan repository.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PayAllInstallmentPageVM @Inject constructor(
    private val repository: LoanRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository

) : ViewModel() {

    /**
     * Only this class writes the state; callers see it read-only through uiState.
     */
    private val _uiState = MutableStateFlow(PayAllInstallmentUiState())
    val uiState = _uiState.asStateFlow()


    fun updatePayDate(value: String?) {
        _uiState.update { previousState ->
            previousState.copy(payDate = value)
        }
    }

    fun updateDesc(value: String) {
        _uiState.update { previousState ->
            previousState.copy(desc = value)
        }
    }

    fun updateCalcAsTrans(value: Boolean) {
        _uiState.update { previousState ->
            previousState.copy(calcAsTrans = value)
        }
    }

    fun updateCard(value: Card?) {
        _uiState.update { previousState ->
            previousState.copy(card = value)
        }
    }

    fun updateCategory(value: Category?) {
        _uiState.update { previousState ->
            previousState.copy(category = value)
        }
    }

    fun updateToInstallment(value: Int) {
        _uiState.update { previousState ->
            previousState.copy(toInstallment = value)
        }
    }

    fun updateFirstNotPayedInstallment(value: Int) {
        _uiState.update { previousState ->
            previousState.copy(firstNotPayedInstallment = value)
        }
    }

    init {

        // Keeps collecting for the ViewModel's lifetime, so later changes to the stored cards also
        // reach the state.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().collect { cardList ->
                _uiState.update { currentState ->
                    // the card list is the state's first property
                    currentState.copy(
                        cardList
                    )
                }
            }
        }
    }
    /**
     * A null id clears the category at once, while a non-null id is looked up off the main thread
     * and set when found.
     */
    fun setCategory(id: Int?) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val categ = catRepository.getCaTById(id)
                updateCategory(categ)
            }
        }
        if (id == null) {
            updateCategory(null)
        }
    }
    fun setLoan(id:Long){
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged skips repeated equal loan values, so an identical emission does
            // not reset the range the user picked.
            repository.getLoan(id).distinctUntilChanged().collect { loanWithInstallment ->
                // 1-based number of the first unpaid installment, at least 1
                val firstNotPayInst =
                    loanWithInstallment.installments.indexOfFirst { x -> x.paystatus == 0 } + 1
                // Each new loan value resets the range to end at the last installment. If all are
                // paid, indexOfFirst gives -1, so the number is 0 and is raised to 1; with two
                // paid, index 2 gives 3.
                _uiState.update { state ->
                    state.copy(
                        loan = loanWithInstallment,
                        toInstallment = loanWithInstallment.installments.size,
                        firstNotPayedInstallment = if (firstNotPayInst <= 1) 1 else firstNotPayInst
                    )
                }
            }
        }
    }

    /**
     * Returns the launched Job, which is cancelled with the ViewModel.
     */
    fun updateInstallment(installment: Installment) = viewModelScope.launch {
        repository.updateInstallment(
            installment
        )
    }
}
