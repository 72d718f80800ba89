/*
 * Holds a report screen's filters and results as Compose state: selected customer ids, the
 * customers resolved from them, a visitor, a date range and a list of invoice profit rows.
 * setCustomer and setVisitor look ids up through the customer repository on the IO dispatcher.
 * search waits for the customer lookup, queries the invoice repository with the current filters
 * and collects the returned flow into resultList.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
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
class A3ReportVM @Inject constructor(

    private val invoiceRepository: InvoiceRepository,
    internal val customerRepository: CustomerRepository,
) : ViewModel() {
      /**
       * Of the three card flags, only the search card starts shown.
       */
      val isShowInvoiceSearchCad: MutableState<Boolean> = mutableStateOf(true)
      val isShowExcelCard: MutableState<Boolean> = mutableStateOf(false)
      val isShowPrinterCard: MutableState<Boolean> = mutableStateOf(false)
      val isProgress: MutableState<Boolean> = mutableStateOf(false)
      val resultList: SnapshotStateList<InvoiceProfit> = mutableStateListOf<InvoiceProfit>()

    /**
     * customerId is updated at once on the caller's thread, while customers fills later from the
     * background lookup.
     */
    val customerId = mutableStateListOf<Int>()
    val visitor = mutableStateOf<Customer?>(null)
    val customers = mutableStateListOf<Customer?>()
    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)


    fun setCustomer(slctdId: List<Int>?) {
        customerId.clear()
        slctdId?.let { customerId.addAll(it) }
        // search joins whichever job this field holds when search runs.
        loadCustomersJob = viewModelScope.launch(Dispatchers.IO) {
            slctdId?.let {
                // Ids with no stored record are skipped, so ids 1, 2 and 3 with no record for 2
                // leave two customers.
                customers.clear()
                for (it in slctdId) {
                    val customerById = customerRepository.getCustomerById(it)
                    customerById?.let { it1 -> customers.add(it1) }
                }
            } ?: customers.clear()
        }
    }

    fun setVisitor(slctdId: Int?) {
        // A null id clears the visitor at once, with no repository call.
        if (slctdId == null) {
            visitor.value = null
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            visitor.value = customerRepository.getCustomerById(slctdId)
        }
    }


    private var searchJob: Job? = null
    private var loadCustomersJob: Job? = null

    /**
     * Filters come from the loaded customers list rather than customerId, so a search waits for
     * setCustomer's lookup to finish first.
     */
    fun search() {
        isProgress.value = true
        // Cancelling the earlier search stops its collection, so only the newest query writes
        // rows.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // join returns at once when no lookup was started or it has already finished.
            loadCustomersJob?.join()
            resultList.clear()
            // customer ids are passed as a comma-separated list, or null for all customers
            invoiceRepository.findA3V2(
                fromDate.value,
                toDate.value,
                if (customers.isEmpty()) null else customers.map { it?.id }
                    .joinToString(","),
                visitor.value?.id
            ).distinctUntilChanged().collect { t ->
                t?.let {
                    // Each non-null emission replaces the rows of the previous one.
                    resultList.clear()
                    resultList.addAll(it)
                    // The first non-null emission ends progress, and later emissions leave it
                    // false.
                    isProgress.value = false
                }
            }
        }
    }

}
