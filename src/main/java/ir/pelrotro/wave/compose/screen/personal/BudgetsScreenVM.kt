/*
 * Keeps a budgets screen's lists as two read-only state flows, split by archive flag. search()
 * collects the repository's budget stream on the IO dispatcher and fills in each budget's
 * transaction sum before publishing.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BudgetsScreenVM @Inject constructor(
    private val repository: BudgetRepository
) : ViewModel() {

    /**
     * Only search() writes this; observers read it through archivedBudgetList.
     */
    private val _archivedBudgetList = MutableStateFlow<List<BudgetWithCardAndCat>>(emptyList())
    val archivedBudgetList: StateFlow<List<BudgetWithCardAndCat>> = _archivedBudgetList.asStateFlow()

    private val _runBudgetList = MutableStateFlow<List<BudgetWithCardAndCat>>(emptyList())
    val runBudgetList: StateFlow<List<BudgetWithCardAndCat>> = _runBudgetList.asStateFlow()

    /**
     * Public Compose state that callers read and set directly; starts false.
     */
    val showHelpDialog = mutableStateOf(false)

    // Loads all budgets, fills in their transaction sums and splits them into archived and running lists.
    fun search() {
        // The collection lives in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission recomputes all sums and replaces both lists.
            repository.getAllBudget().collect {
                it.forEach { budget ->
                    budget.sumTrans = repository.sumBudget(
                        budget.budget.id!!,
                        budget.getFromToDate(true),
                        budget.getFromToDate(false),
                    )

                }
                // An is_archive of 1 goes here and 0 to the running list; any other value lands in
                // neither.
                _archivedBudgetList.value =
                    it.filter { budgetWithCardAndCat -> budgetWithCardAndCat.budget.is_archive == 1 }
                _runBudgetList.value =
                    it.filter { budgetWithCardAndCat -> budgetWithCardAndCat.budget.is_archive == 0 }

            }
        }
    }
}
