/*
 * Holds the state for a loan list screen: dialog flags, search text and the chosen lender and
 * card, all as Compose state. search() reads those filters and replaces any earlier query with a
 * new collector. That collector splits each emitted loan list into finished and running lists,
 * exposed as read-only flows. onRptClick() takes one snapshot of all loans and builds a statistics
 * text. selectCard() and selectCustomerLender() only set the filters, so they apply on the next
 * search() call.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.LoanLender
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class LoanScreenVM @Inject constructor(
    private val repository: LoanRepository,
    private val customerRepository: CustomerRepository,
    private val cardRepository: CardRepository,
) : ViewModel() {
    val showHelpDialog = mutableStateOf(false)
    val showStatisticsDialog = mutableStateOf(false)
    val loansStatistics = mutableStateOf("")

    val searchState = mutableStateOf("")

    /**
     * Holds the collector of the latest search, so the next call can stop it.
     */
    private var job: Job ?= null
    val selectedLender = mutableStateOf<LoanLender?>(null)
    val selectedCard = mutableStateOf<Card?>(null)

    private val _doneLoanList = MutableStateFlow<List<LoanWithInstallment>>(emptyList())
    private val _runLoanList = MutableStateFlow<List<LoanWithInstallment>>(emptyList())
    val doneLoanList = _doneLoanList.asStateFlow()
    val runLoanList = _runLoanList.asStateFlow()

    fun search(){
        val desc = searchState.value
        // A lender linked to a customer is filtered by that customer's id as text, for example
        // customer 7 gives "7". Otherwise its name is used, and with no lender chosen the filter
        // is null.
        val lendName = if (selectedLender.value?.customer != null) selectedLender.value?.customer?.id.toString() else selectedLender.value?.name
        val cardID = selectedCard.value?.id
        // Cancelling first stops an older query from still writing its results over those of the
        // newer one.
        job?.let {
            it.cancel()
        }

        job = viewModelScope.launch(Dispatchers.IO){
            repository.getAllLoans(query = desc, lender = lendName, cardID = cardID).collect{
                // A loan with no installments left counts as done; one with a positive count is
                // running, so a negative count lands in neither list.
                _doneLoanList.value = it.filter { it.leftStlmnt == 0 }
                _runLoanList.value = it.filter { it.leftStlmnt>0 }
            }
        }
    }

    fun onRptClick(){
        viewModelScope.launch(Dispatchers.Main) {
            // Only the current loans are read once per click, so later database changes do not
            // recompute the figures or reopen the dialog.
            repository.getAllLoans().first().let{
                showStatisticsDialog.value = true
                var totalInstallment = 0L
                var totalLeft = 0L
                var totalDelayed = 0L
                var totalPaid = 0L
                var totalDelayedPrice = 0L
                var totalLeftPrice = 0L
                var totalPayments = 0L
                for (i in it){
                    totalPayments += i.totalStlmntPrice.toLong()
                    totalDelayed += i.delayedStlmnt
                    totalDelayedPrice += i.delayedStlmntPrice.toLong()
                    totalInstallment += i.totalStlmnt
                    totalLeft += i.leftStlmnt
                    // Paid installments are counted per loan as total minus left, for example 12
                    // total and 4 left gives 8 paid.
                    totalPaid += i.totalStlmnt - i.leftStlmnt
                    totalLeftPrice += i.leftStlmntPrice.toLong()
                }
                // The paid amount is derived rather than summed: 1000000 total minus 400000 left
                // gives 600000.
                loansStatistics.value = """
             مجموع اقساط:$totalInstallment
             اقساط پرداختی:$totalPaid
             اقساط مانده:$totalLeft
             اقساط معوقه:$totalDelayed
             جمع کل اقساط:${Extra.seRaghmBandi("$totalPayments")}
             جمع اقساط پرداختی:${Extra.seRaghmBandi("${totalPayments - totalLeftPrice}")}
             جمع اقساط مانده:${Extra.seRaghmBandi("$totalLeftPrice")}
             جمع اقساط معوقه:${Extra.seRaghmBandi("$totalDelayedPrice")}
             """.trimIndent()

            }
        }
    }

    fun selectCard(cardId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedCard.value = cardRepository.getCard(cardId)
        }
    }
    fun selectCustomerLender(customerID: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            customerRepository.getCustomerById(customerID).let {
                // If no customer is found, the lender gets an empty name and a null customer.
                val name = it?.showName ?: ""
                selectedLender.value = LoanLender(name, null, it)
            }
        }
    }
}
