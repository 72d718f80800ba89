/*
 * Holds the filters and results of an invoice profit report screen as Compose state. The selection
 * setters record the customer ids and the visitor, and they load the matching Customer records on
 * IO coroutines. search waits for any pending customer load. It then passes the dates, a
 * comma-joined customer id string and the visitor id to the repository, and copies each distinct
 * non-null emission into resultList. The card flags and isProgress control what the screen shows.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class InvoiceProfitVM @Inject constructor(
    private val invoiceRepository: InvoiceRepository,
    private val customerRepository: CustomerRepository
) :
    ViewModel() {
    val isShowFactorSearchCad = mutableStateOf(true)
    val isShowExcelCard = mutableStateOf(false)
    val isShowPrinterCard = mutableStateOf(false)
    val isProgress = mutableStateOf(false)

    val resultList = mutableStateListOf<InvoiceProfit>()
    //Key Filters
    val customerId = mutableStateListOf<Int>()
    val visitor = mutableStateOf<Customer?>(null)

    val customers = mutableStateListOf<Customer>()

    /**
     * Null clears the visitor at once; otherwise the visitor keeps its previous value until the
     * lookup finishes.
     */
    fun setVisitor(id: Int?) {
        if (id == null) visitor.value = null else {
            viewModelScope.launch(Dispatchers.IO) {
                customerRepository.getCustomerById(id).also { visitor.value = it }
            }
        }
    }

    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)

    /**
     * The ids are replaced synchronously, while customers is refilled later, so the two lists can
     * briefly differ; search waits for the refill.
     */
    fun setCustomer(slctdId: List<Int>?) {
        customerId.clear()
        slctdId?.let { customerId.addAll(it) }
        loadCustomersJob = viewModelScope.launch(Dispatchers.IO) {
            if (slctdId != null) {
                customers.clear()
                slctdId.forEach {
                    // Ids with no matching customer are skipped, so customers can end up shorter
                    // than customerId.
                    customerRepository.getCustomerById(it)?.let { it1 -> customers.add(it1) }
                }
            } else {
                customers.clear()
            }
        }

    }

    private var searchJob: Job? = null
    private var loadCustomersJob: Job? = null

    fun search() {
        isProgress.value = true
        // The collector never ends, so the collector of the previous search is cancelled first.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loadCustomersJob?.join()
            resultList.clear()
            invoiceRepository.findInvoiceProfit(fromDate.value,
                toDate.value,
                if (customers.isEmpty()) null else customers.map { it?.id }
                    .joinToString(","),
                visitor.value?.id).distinctUntilChanged().collect {
                // Null emissions are ignored, so progress stays on and resultList stays empty,
                // having been cleared above, until real data arrives.
                if (it != null) {
                    resultList.clear()
                    resultList.addAll(it)
                    isProgress.value = false
                }
            }
        }

    }
}
