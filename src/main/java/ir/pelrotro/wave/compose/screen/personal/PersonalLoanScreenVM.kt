/*
 * Holds the filters, results and summary dialog for a personal loan list screen. Compose state
 * fields hold the search text, the return filter, the borrowed and lent toggles and the selected
 * lender. search() reads these fields and collects the repository flow into a StateFlow that the
 * UI observes. onRptClick reads one snapshot of loans for the selected lender and builds a
 * two-section summary before showing the dialog. selectCustomerLender loads a customer into
 * selectedLender, which both search() and onRptClick read to get the customer ID.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.personal.LoanLender
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PersonalLoanScreenVM @Inject constructor(
    private val repository: PersonalLoanRepository,
    private val customerRepository: CustomerRepository,
) : ViewModel() {
    /**
     * Holds the collection started by the latest search, so it can be cancelled before a new one
     * starts and only the newest query writes to _pLoanList.
     */
    private var job: Job? = null

    val showStatisticsDialog = mutableStateOf(false)
    val pLoansStatistics = mutableStateOf("")
    val searchState = mutableStateOf("")
    /**
     * A null value means the return filter is unset, and search() starts no query while it stays
     * null.
     */
    val searchNotReturnState = mutableStateOf<Boolean?>(null)
    val searchBorrowedState = mutableStateOf(true)
    val searchLentState = mutableStateOf(true)
    val selectedLender = mutableStateOf<LoanLender?>(null)

    private val _pLoanList =
        MutableStateFlow<List<PersonalLoanWithInstallment>>(emptyList())
    val pLoanList: StateFlow<List<PersonalLoanWithInstallment>> = _pLoanList.asStateFlow()

    fun search() {
        val search = searchState.value
        val onlyNotReturns = searchNotReturnState.value
        val showBorrowed = searchBorrowedState.value
        val showLent = searchLentState.value
        val selectedLender = selectedLender.value
        // This is null when no lender is selected or the lender has no customer, and it is passed
        // on as is to the repository.
        val customerID = selectedLender?.customer?.id
            // When the filter is null, the earlier job keeps running and the list keeps its
            // current content.
            if (onlyNotReturns != null) {
                job?.cancel()
                job = viewModelScope.launch(Dispatchers.IO) {
                    repository.getAllPersonalLoans(
                        search,
                        customerID,
                        onlyNotReturns,
                        showBorrowed,
                        showLent,
                        true
                    )
                        .collect {
                            // Each emission replaces the whole list rather than merging into it.
                            _pLoanList.value = it
                        }
                }
            }

    }

    fun onRptClick() {
        viewModelScope.launch (Dispatchers.Main) {
            val selectedLender = selectedLender.value
            val customerID = selectedLender?.customer?.id
            // Only the current data is read, so the dialog opens once per click.
            repository.getAllPersonalLoans("" , customerID,false ,true,true).first().let { data ->
            showStatisticsDialog.value = true
            var totalDarvafti = 0L // give loan
            var leftDarvafti = 0L
            var totalGereftani = 0L //get loan
            var leftGereftani = 0L
            for (pLoan in data){
                // Any giveLoan value other than 1 is counted in the borrowed (Gereftani) totals.
                if (pLoan.pLoan.giveLoan == 1 ){//Darvafti
                    // Values that are not whole numbers within Long range count as zero, so one bad
                    // entry lowers the total rather than failing.
                    totalDarvafti += pLoan.pLoan.value.toLongOrNull() ?: 0L
                    // The left price goes through the same parsing as the value, so an unparsable
                    // remainder counts as zero.
                    leftDarvafti += pLoan.getLeftPrice().toLongOrNull() ?: 0L
                }else{
                    totalGereftani += pLoan.pLoan.value.toLongOrNull() ?: 0L
                    leftGereftani += pLoan.getLeftPrice().toLongOrNull() ?: 0L
                }
            }
            // The paid or received amount is the total minus the remainder, for example a total of
            // 1000 with 400 left gives 600. The borrowed section comes first, and each figure is
            // passed to Extra.seRaghmBandi as a string.
            pLoansStatistics.value = """
                        📥 قرض گرفتن:
                        مجموع: ${Extra.seRaghmBandi(totalGereftani.toString())}
                        پرداختی: ${Extra.seRaghmBandi((totalGereftani - leftGereftani).toString())}
                        مانده: ${Extra.seRaghmBandi(leftGereftani.toString())}
                        
                        
                        📤 قرض دادن:
                        مجموع: ${Extra.seRaghmBandi(totalDarvafti.toString())}
                        دریافتی: ${Extra.seRaghmBandi((totalDarvafti - leftDarvafti).toString())}
                        مانده: ${Extra.seRaghmBandi(leftDarvafti.toString())}
                        """
            }
        }
    }


    /**
     * The customer is looked up off the main thread.
     */
    fun selectCustomerLender(customerID: Long) {
        viewModelScope.launch (Dispatchers.IO) {

            val customer = customerRepository.getCustomerById(customerID)
            // A missing customer gives an empty show name and a null customer, so later reads of
            // customer?.id yield null.
            val customerShowName = customer?.showName ?: ""
            selectedLender.value = LoanLender(
                customerShowName,
                null,
                customer
            )
        }
    }
}
