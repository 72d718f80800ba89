/*
 * Holds the state of a budget add/edit form in one immutable state object exposed as a StateFlow,
 * and writes budgets through the budget repository. Building the view model starts collecting the
 * card list, so the card picker stays current. Each update method replaces one field by copying
 * the state. setBudget loads a stored budget into the form, or shows a snackbar when none is
 * found, and setCategory resolves a category id. Add, update and delete run as coroutines in
 * viewModelScope.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddBudgetPageVM @Inject constructor(
    private val repository: BudgetRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
) : ViewModel() {
    /**
     * Every write uses update with copy, which retries atomically, so changes from IO coroutines
     * and from the UI thread don't overwrite each other's fields.
     */
    private val _uiState: MutableStateFlow<AddBudgetUiState> =
        MutableStateFlow(AddBudgetUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Kept in the view model so that coroutines launched here can show messages on the screen's
     * snackbar host.
     */
    val snackbarHostState = SnackbarHostState()


    /**
     * Launches a new coroutine for each message because showSnackbar suspends until the snackbar
     * is dismissed; the caller returns at once.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                it,
                withDismissAction = true,
            )
        }
    }

    init {
        // This collection lasts as long as viewModelScope. distinctUntilChanged drops emissions
        // equal to the previous list, so the state is not rewritten with the same cards.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect { cardList ->
                _uiState.update { currentState -> currentState.copy(cardList = cardList) }
            }
        }

    }

    fun updateAmount(value: String) {
        _uiState.update { currentState -> currentState.copy(amount = value) }
    }

    fun updateDesc(value: String) {
        _uiState.update { currentState -> currentState.copy(desc = value) }
    }

    fun updateIsFavorite(value: Boolean) {
        _uiState.update { currentState -> currentState.copy(isFavorite = value) }
    }

    fun updateIsArchive(value: Boolean) {
        _uiState.update { currentState -> currentState.copy(isArchive = value) }
    }

    fun updateCntAllCard(value: Boolean) {
        _uiState.update { currentState -> currentState.copy(cntAllCard = value) }
    }

    fun updateCard(value: Card?) {
        _uiState.update { currentState -> currentState.copy(card = value) }
    }

    fun updateMode(value: Int) {
        _uiState.update { currentState -> currentState.copy(mode = value) }
    }

    fun updatePeriodCustomFrom(value: String?) {
        _uiState.update { currentState -> currentState.copy(periodCustomFrom = value) }
    }

    fun updatePeriodCustomTo(value: String?) {
        _uiState.update { currentState -> currentState.copy(periodCustomTo = value) }
    }

    fun updateShowRemoveDialog(value: Boolean) {
        _uiState.update { currentState -> currentState.copy(showRemoveDialog = value) }
    }

    // Fills the form fields from a stored budget; "all cards" is implied when no card is linked.
    private fun applyBudgetToForm(budgetWithCardAndCat: BudgetWithCardAndCat) {
        // Flags stored as numbers map to booleans only when equal to 1. For example, is_fav 0 or 2
        // gives false. A null desc becomes an empty string, so the text field never receives null.
        _uiState.update { currentState ->
            currentState.copy(
                editBudget = budgetWithCardAndCat,
                desc = budgetWithCardAndCat.budget.desc ?: "",

                amount = budgetWithCardAndCat.budget.amount,
                isFavorite = budgetWithCardAndCat.budget.is_fav == 1,
                isArchive = budgetWithCardAndCat.budget.is_archive == 1,
                cntAllCard = budgetWithCardAndCat.card == null,
                card = budgetWithCardAndCat.card,
                category = budgetWithCardAndCat.category,
                mode = budgetWithCardAndCat.budget.mode,
                periodCustomFrom = budgetWithCardAndCat.budget.from_date,
                periodCustomTo = budgetWithCardAndCat.budget.to_date,
            )
        }
    }


    /**
     * Returns the launched Job, which callers can join if they must wait for the insert to finish.
     */
    fun addLoan(budget: Budget) = viewModelScope.launch {
        repository.addBudget(budget)
    }

    fun updateLoan(budget: Budget) = viewModelScope.launch {
        repository.updateBudget(budget)
    }

    fun removeBudget(budget: Budget) = viewModelScope.launch {
        repository.deleteBudget(budget)
    }

    /**
     * A non-null id is looked up on the IO dispatcher and written to the state later. A null id
     * clears the category immediately.
     */
    fun setCategory(id: Int?) {
        if (id != null) {
            viewModelScope.launch(Dispatchers.IO) {
                _uiState.update { currentState -> currentState.copy(category = catRepository.getCaTById(id)) }
            }
        }
        if (id == null) {
            _uiState.update { currentState -> currentState.copy(category = null) }
        }
    }

    fun setBudget(id: Long) {

        viewModelScope.launch(Dispatchers.IO) {
            // The collection keeps running, so every later change to this stored budget refills
            // the form again and replaces what the user has typed.
            repository.getBudget(id).distinctUntilChanged().collect { cat ->
                if (cat != null) {
                    applyBudgetToForm(cat)
                } else {
                    // A fixed not-found message with no dismiss action. Because showSnackbar
                    // suspends, further emissions wait until the snackbar goes away.
                    snackbarHostState.showSnackbar(
                        "\u0628\u0648\u062f\u062c\u0647 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f!",
                        withDismissAction = false
                    )
                }
            }
        }
    }
}
