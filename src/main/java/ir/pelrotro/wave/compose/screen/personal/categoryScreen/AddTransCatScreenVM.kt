/*
 * A view model for a screen that creates, edits or deletes a transaction category. All screen data
 * lives in one AddTransCatUiState held in a StateFlow: the update functions change single fields,
 * and setEditCat fills the fields from a stored category. On start it keeps a live list of
 * top-level categories for choosing a parent. save builds a Category from the current state and
 * inserts or updates it depending on whether setEditCat found a category, while deleteCat removes
 * that category's budgets and then the category itself; both then call their callback on the main
 * thread.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class AddTransCatScreenVM @Inject constructor(
    private val catRepository: CatRepository,
    private val budgetRepository: BudgetRepository
) : ViewModel() {

    /**
     * Each change goes through update, which reapplies the copy if another coroutine changed the
     * state meanwhile, so concurrent writes to different fields do not overwrite each other.
     */
    private val _uiState = MutableStateFlow(AddTransCatUiState())
    val uiState: StateFlow<AddTransCatUiState> = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()

    /**
     * showSnackbar suspends until the snackbar is dismissed or times out, so each message runs in
     * its own coroutine and the caller is not blocked.
     */
    val showSnack: (String) -> Unit = { message: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = message,
                withDismissAction = true
            )
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // This collection lasts as long as viewModelScope, and every emitted list replaces
            // allParentCats; for example, categories with fatherCatId 0 and -1 are kept and one
            // with 3 is dropped.
            catRepository.getCategories().collect { all ->
                _uiState.update {
                    it.copy(
                        allParentCats = all.filter { id -> id.fatherCatId <= 0 }
                    )
                }
            }
        }
    }

    fun updateShowRemoveDialog(value: Boolean) {
        _uiState.update { it.copy(showRemoveDialog = value) }
    }
    fun updateShowTransferTransHelp(value: Boolean) {
        _uiState.update { it.copy(showTransferTransHelp = value) }
    }
    fun updateShowIconSelector(value: Boolean) = _uiState.update { it.copy(showIconSelector = value) }
    fun updateName(value: String)  = _uiState.update { it.copy(name = value) }
    fun updateIconName(value: String)  = _uiState.update { it.copy(iconName = value) }
    fun updateIconColor(value: Int)  = _uiState.update { it.copy(iconColor = value) }
    fun updateForCosts(value: Int)  = _uiState.update { it.copy(forCosts = value) }
    fun updateForIncoms(value: Int)  = _uiState.update { it.copy(forIncoms = value) }
    fun updateHasParent(value: Boolean)  = _uiState.update { it.copy(hasParent = value) }
    fun updateParentCat(value: Category)  = _uiState.update { it.copy(parentCat = value) }
    fun updateShowChangeDialog(value: Boolean)  = _uiState.update { it.copy(showChangeDialog = value) }

    fun setEditCat(catId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The three loads below run concurrently, and a failure in one does not cancel the
            // other two; each writes different state fields, so their finishing order does not
            // matter.
            supervisorScope {
                launch {
                    val editC = catRepository.getCaTById(catId)
                    _uiState.update {
                        // When no category matches catId, the fields take the same defaults a new
                        // category would use, though editCat is then null, so save will insert
                        // rather than update.
                        it.copy(
                            editCat = editC,
                            name = editC?.name ?: "",
                            iconName = editC?.iconName ?: "cat_ic_3_1248",
                            iconColor = editC?.iconColor ?: 0xff563e80.toInt(),
                            forCosts = editC?.forCosts ?: 1,
                            forIncoms = editC?.forIncoms ?: 1,
                        )
                    }
                    // A positive fatherCatId marks a child category; zero or below means
                    // top-level, matching the filter that builds allParentCats. The parent is
                    // looked up in the first list the category flow emits; if it is not found, the
                    // parent falls back to Category.DefCat.
                    if ((editC?.fatherCatId ?: 0) > 0) {
                        updateHasParent(true)
                        // fatherCatId is an Int while id is a Long, so the id is narrowed before
                        // comparing.
                        setParentCat(catRepository.getCategories().first().find { id -> editC?.fatherCatId == id.id.toInt() })
                    }
                }
                launch {
                    val transCount = catRepository.countTransOfCat(
                        catId = catId
                    )
                    _uiState.update { it.copy(transOfCat = transCount) }
                }
                launch {
                    val childCount = catRepository.countOfChild(
                        catId
                    )
                    _uiState.update { it.copy(countOfChild = childCount) }
                }
            }
        }
    }

    fun setParentCat(parentCat: Category?) {
        // A null parent resets the selection to Category.DefCat without clearing hasParent.
        if (parentCat == null) {
            updateParentCat(Category.DefCat)
        } else {
            updateHasParent(true)
            updateParentCat(parentCat)
        }

    }

    /**
     * The state is read once, before the coroutine starts, so edits made after save is called are
     * not written.
     */
    fun save(callback: () -> Unit) {
        val state = uiState.value
        val editCat = state.editCat
        // If hasParent is true, parentCat must be non-null or the !! below throws before anything
        // is saved; when hasParent is false, fatherCatId is stored as 0, which marks a top-level
        // category.
        val newCategory = Category(
            id = editCat?.id ?: 0L, // 0: the insert lets the database choose the id
            name = state.name,
            forCosts = state.forCosts,
            forIncoms = state.forIncoms,
            fatherCatId = if (state.hasParent) state.parentCat!!.id.toInt() else 0,
            iconName = state.iconName,
            iconColor = state.iconColor,
        )
        viewModelScope.launch(Dispatchers.IO) {
            // A non-null editCat, set by setEditCat, selects update; otherwise a new row is
            // inserted.
            if (editCat == null) {
                catRepository.insertCat(newCategory)
            } else {
                catRepository.updateCat(newCategory)
            }
            // The callback runs on the main thread about 100 ms after the write returns.
            delay(100)
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun deleteCat(callback: () -> Unit) {
        // Without an editCat nothing is deleted and the callback is never called.
        uiState.value.editCat?.also { category ->
            viewModelScope.launch(Dispatchers.IO) {
                // The category's budgets are removed first, so none remain pointing at a category
                // that no longer exists.
                budgetRepository.deleteCatBudgets(category.id)
                catRepository.deleteCategory(category)
                delay(100)
                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }
}
