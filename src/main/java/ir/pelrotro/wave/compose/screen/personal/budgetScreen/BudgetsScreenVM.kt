/*
 * Keeps the budgets screen state in a StateFlow. search() collects every budget from the
 * repository on the IO dispatcher and fills in each one's transaction sum for its current period.
 * It then splits the list into archived and running budgets. The help dialog flag is updated
 * separately through the same flow.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BudgetsScreenVM @Inject constructor(
    private val repository: BudgetRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(BudgetsUiState())
    val uiState: StateFlow<BudgetsUiState> = _uiState.asStateFlow()

    fun updateShowHelpDialog(value: Boolean) {
        _uiState.update {
            it.copy(showHelpDialog = value)
        }
    }

    /**
     * Holds the running collector so that search() can cancel it before starting a new one.
     */
    private var searchJob: Job? = null

    fun search() {
        // A later call replaces the earlier collector, so re-entering the screen does not add one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // The block runs again on each emission, so every sum is recomputed whenever the
            // budget list changes.
            repository.getAllBudget().collect { list ->
                // Fill in each budget's transaction sum for its current period
                list.forEach {
                    it.sumTrans = repository.sumBudget(
                        it.budget.id!!,
                        it.getFromToDate(getFromDate = true),
                        it.getFromToDate(getFromDate = false)
                    )
                }
                // copy keeps showHelpDialog unchanged. A budget whose is_archive is neither 0 nor
                // 1 ends up in neither list.
                _uiState.update {
                    it.copy(
                        archivedBudgetList = list.filter { the -> the.budget.is_archive == 1 },
                        runBudgetList = list.filter { the -> the.budget.is_archive == 0 },
                        )
                }
            }
        }
    }

}
