/*
 * Holds the state behind a screen for adding or editing a budget, fed by card, category and budget
 * repositories. Cards stream into cardList from init onward. setBudget loads a budget into
 * editBudget and calls fillForm, which copies it into the Compose form fields. Save and delete
 * calls go to the budget repository as coroutines. Messages go through snackbarHostState.
 */
package ir.pelrotro.wave.compose.page.budget

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class AddBudgetPageVM @Inject constructor(
    private val repository: BudgetRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository
) : ViewModel(){


    /**
     * Mirrors the repository's card list; starts empty until the first emission arrives.
     */
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    private val _editBudget = MutableStateFlow<BudgetWithCardAndCat?>(null)
    val editBudget: StateFlow<BudgetWithCardAndCat?> = _editBudget.asStateFlow()

    /**
     * Form fields read and written by the UI; fillForm overwrites all of them from editBudget.
     */
    val desc = mutableStateOf("")
    val amount = mutableStateOf("")
    val isFavorite = mutableStateOf(true)
    val isArchive = mutableStateOf(false)
    val cntAllCard = mutableStateOf(true)
    val card = mutableStateOf<Card?>(null)
    val category = mutableStateOf<Category?>(null)
    val mode = mutableStateOf(30)
    val periodCustomFrom = mutableStateOf<String?>(null)
    val periodCustomTo = mutableStateOf<String?>(null)


    val snackbarHostState = SnackbarHostState()
    /**
     * Launches its own coroutine so non-suspending callers can show a snackbar.
     */
    val showSnack: (String) -> Unit = { message: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(message = message)
        }}

    // Define a MutableState for the dialog visibility
    val showRemoveDialog = mutableStateOf(false)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Collects for the ViewModel's lifetime; distinctUntilChanged skips emissions equal to
            // the previous list.
            cardRepository.getAllCards().distinctUntilChanged().collect { it ->
                _cardList.value = it
            }
        }
    }

    fun fillForm() {
        // Does nothing when no budget has been loaded.
        editBudget.value?.let { value ->
            category.value = value.category
            card.value = value.card
            // True when the budget has no card attached.
            cntAllCard.value = value.card == null
            amount.value = value.budget.amount
            mode.value = value.budget.mode
            // A null description becomes an empty string so the text field stays non-null.
            desc.value = value.budget.desc ?: ""
            periodCustomFrom.value = value.budget.from_date
            periodCustomTo.value = value.budget.to_date
            // Flags are stored as integers; only 1 counts as true.
            isArchive.value = value.budget.is_archive() == 1
            isFavorite.value = value.budget.is_fav() == 1
        }
    }


    /**
     * Returns the Job so a caller can wait for the insert to finish.
     */
    fun addLoan(budget: Budget): Job = viewModelScope.launch {
        repository.addBudget((budget))
    }

    fun updateLoan(budget: Budget): Job = viewModelScope.launch {
        repository.updateBudget((budget))
    }

    fun removeBudget(budget: Budget): Job = viewModelScope.launch {
        repository.deleteBudget((budget))
    }

    /**
     * With an id the category changes only after the lookup completes; with null it is cleared at
     * once.
     */
    fun setCategory(id : Int?){
        if (id != null)
            viewModelScope.launch(Dispatchers.IO) {
                category.value = catRepository.getCaTById(id)
            }
        if (id == null)
            category.value = null
    }


    fun setBudget(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {

            // Each new emission refills the form, replacing unsaved edits; a null emission shows a
            // snackbar instead.
            repository.getBudget((id)).distinctUntilChanged().collect { cat ->
                if (cat != null) {
                    _editBudget.value = cat
                    fillForm()
                } else
                    (snackbarHostState.showSnackbar(message = "بودجه پیدا نشد!"))
            }
        }
    }

}
