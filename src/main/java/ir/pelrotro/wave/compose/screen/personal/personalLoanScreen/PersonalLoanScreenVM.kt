/*
 * Holds the personal-loan screen's state in a single StateFlow and fills it from the loan and
 * customer repositories. The setter methods each copy one field into the state. search() takes a
 * snapshot of the search text, not-returned flag, filter tab and selected lender, then collects
 * the matching loans into pLoanList. onRptClick collects every loan of the selected lender and
 * turns the totals into a localized statistics text. selectCustomerLender stores the chosen
 * customer as lender, but nothing here reruns search or the report, so callers must invoke them
 * again.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.personal.LoanLender
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PersonalLoanScreenVM @Inject constructor(
    private val repository: PersonalLoanRepository,
    private val customerRepository: CustomerRepository,
) : ViewModel() {

    /**
     * The running search collector; each search() cancels it first so an older, slower query
     * cannot overwrite newer results.
     */
    private var job: Job? = null

    /**
     * Kept apart from job, so a new search does not cancel the statistics collector and a report
     * click does not cancel the search.
     */
    private var rptJob: Job? = null

    /**
     * Writers run on both IO and Main coroutines; update applies each copy atomically, so
     * concurrent field changes are not lost.
     */
    private val _uiState = MutableStateFlow(PersonalLoanScreenUiState())
    val uiState: StateFlow<PersonalLoanScreenUiState> = _uiState.asStateFlow()

    fun updateShowStatisticsDialog(value: Boolean) {
        _uiState.update {
            it.copy(
                showStatisticsDialog = value
            )
        }
    }

    fun updatePLoansStatistics(value: String) {
        _uiState.update {
            it.copy(
                pLoansStatistics = value
            )
        }
    }

    fun updateSearchState(value: String) {
        _uiState.update {
            it.copy(searchState = value)
        }
    }

    /**
     * Only true narrows the search; search() treats null and false alike and lists returned loans
     * too.
     */
    fun updateSearchNotReturnState(value: Boolean?) {
        _uiState.update {
            it.copy(searchNotReturnState = value)
        }
    }

    fun updateSearchBorrowedState(value: Boolean) {
        _uiState.update {
            it.copy(searchBorrowedState = value)
        }
    }

    fun updateSearchLentState(value: Boolean) {
        _uiState.update {
            it.copy(searchLentState = value)
        }
    }

    fun updateSelectedLender(value: LoanLender?) {
        _uiState.update {
            it.copy(
                selectedLender = value
            )
        }
    }

    fun updateFilterTab(value: Int) {
        _uiState.update {
            it.copy(
                filterTab = value
            )
        }
    }

    /**
     * State is read once before launching, so later filter changes take effect only on the next
     * call; for example filterTab 1 gives borrowed true and lent false.
     */
    fun search() {
        _uiState.value.run {
            val ss = searchState
            val snrs = searchNotReturnState
            // tab 0 shows both kinds, tab 1 only borrowed, tab 2 only lent
            val sbs = filterTab == 0 || filterTab == 1
            val sls = filterTab == 0 || filterTab == 2
            // Null when no lender is selected or the lender has no customer.
            val selectedCustomerId = selectedLender?.customer?.id
            job?.cancel()
            job = viewModelScope.launch(Dispatchers.IO) {
                repository.getAllPersonalLoans(
                    search = ss,
                    customerId = selectedCustomerId,
                    onlyNotReturns = snrs == true,
                    borrowed = sbs,
                    lent = sls,
                    orderByReturnDate = true,
                ).collect { p ->
                    _uiState.update {
                        it.copy(
                            pLoanList = p
                        )
                    }
                }
            }
        }
    }

    fun onRptClick(context: Context) {
        // A later click cancels the earlier query, so only one collector keeps rewriting
        // statistics whenever the loan list changes, until the ViewModel is cleared.
        rptJob?.cancel()
        // Runs on Main because context.getString is called inside; the customer id is read when
        // the coroutine starts, so the report stays tied to the lender selected at click time.
        rptJob = viewModelScope.launch(Dispatchers.Main) {
            val customerId = _uiState.value.selectedLender?.customer?.id
            repository.getAllPersonalLoans(
                search = "",
                customerId = customerId,
                onlyNotReturns = false,
                borrowed = true,
                lent = true,
            ).collect { list ->
                var rdia = 0L
                // Totals and left-over amounts for borrowing (r) and lending (p); the paid part is
                // total minus left. For lent loans of 1000 and 500 with 200 and 500 left, total is
                // 1500, received 800 and left 700.
                var rpadi = 0L

                var pdia = 0L
                var ppadi = 0L

                list.forEach {
                    // giveLoan equal to 1 counts as lending; any other value counts as borrowing.
                    if (it.pLoan.giveLoan == 1) {
                        // Amounts that do not parse as Long, such as empty text or values beyond
                        // Long range, add 0 instead of throwing.
                        pdia += it.pLoan.value.toLongOrNull() ?: 0L
                        ppadi += it.getLeftPrice().toLongOrNull() ?: 0L
                    } else {
                        rdia += it.pLoan.value.toLongOrNull() ?: 0L
                        rpadi += it.getLeftPrice().toLongOrNull() ?: 0L
                    }
                }

                // trimIndent strips the shared indentation, and the two blank lines stay as a gap
                // between the borrowing and lending blocks.
                updatePLoansStatistics(
                    """
                        📥 ${context.getString(R.string.borrowing)}:
                        ${context.getString(R.string.total)}: ${Extra.seRaghmBandi(rdia.toString())}
                        ${context.getString(R.string.payments)}: ${Extra.seRaghmBandi((rdia - rpadi).toString())}
                        ${context.getString(R.string.left_balance)}: ${Extra.seRaghmBandi(rpadi.toString())}
                        
                        
                        📤 ${context.getString(R.string.lending)}:
                        ${context.getString(R.string.total)}: ${Extra.seRaghmBandi(pdia.toString())}
                        ${context.getString(R.string.receive)}: ${Extra.seRaghmBandi((pdia - ppadi).toString())}
                        ${context.getString(R.string.left_balance)}: ${Extra.seRaghmBandi(ppadi.toString())}
                        """.trimIndent()
                )

            }

        }
    }

    fun selectCustomerLender(customerID: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing customer still sets a lender, with an empty name and a null customer.
            customerRepository.getCustomerById(customerID).let {
                updateSelectedLender(
                    LoanLender(
                        name = it?.showName.orEmpty(),
                        null,
                        customer = it
                    )
                )
            }
        }
    }

}
