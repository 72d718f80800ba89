/*
 * Holds the filters and results of an invoice search screen as Compose state that the UI reads and
 * writes. On creation it starts collecting the visitor list and preselects three invoice statuses.
 * setCustomer turns chosen IDs into Customer records, which search passes to the repository.
 * search cancels any earlier search, clears old totals and collects matching invoices; each
 * emission replaces resultList and restarts four sum collectors filtered to the emitted invoice
 * IDs.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyType
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceCosts
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class SearchInvoiceVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository
) : ViewModel() {

    val showExcelCard = mutableStateOf(false)

    val isShowFactorSearchCad = mutableStateOf(true)

    val factorNumberText = mutableStateOf("")

    /**
     * IDs exactly as passed to setCustomer; search uses the resolved customers list, not these
     * IDs.
     */
    val customerID = mutableStateListOf<Int>()

    val customers = mutableStateListOf<Customer>()

    val selectedVisitor = mutableStateOf<Customer?>(null)

    val allVisitors = mutableStateListOf<Customer>()

    val invoiceSaleBuyType = mutableStateOf(InvoiceSaleBuyType.Sale)

    val factorStatusList = mutableStateListOf<Int>()

    val isContainPreFactor = mutableStateOf(false)

    val isProgress = mutableStateOf(false)

    val fromDate = mutableStateOf<String?>(null)

    val toDate = mutableStateOf<String?>(null)

    val resultList = mutableStateListOf<InvoiceWithRemain>()

    /**
     * The totals below are null until their collector first emits for the current results; a null
     * sum from the repository is stored as 0.
     */
    val sumReceiveRes = mutableStateOf<Long?>(null)

    val sumBedehakr = mutableStateOf<Long?>(null)

    val sumTotalInvoice = mutableStateOf<Long?>(null)

    val invoiceCasts = mutableStateOf<InvoiceCosts?>(null)

    /**
     * The running search collector, cancelled and awaited by the next search call so only one
     * writes resultList at a time.
     */
    private var searchJob: Job? = null

    /**
     * Sum collectors for the latest result list, cancelled on every new emission so totals for an
     * older list cannot overwrite newer ones.
     */
    private val sumJobs = mutableListOf<Job>()

    init {
        viewModelScope.launch {
            // Each emission replaces the visitor list.
            customerRepository.getAllVisitor().distinctUntilChanged().collect { list ->
                allVisitors.clear()
                allVisitors.addAll(list)
            }
        }
        // All three statuses start selected; search joins them into one comma-separated string.
        factorStatusList.add(Invoice.BEDEHKAR)
        factorStatusList.add(Invoice.TASVIYESHODE)
        factorStatusList.add(Invoice.BESTANKAR)
    }

    /**
     * A null argument empties both lists. customerID changes at once on the caller's thread, while
     * customers is refilled later on the IO dispatcher.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        customerID.clear()
        customerIDD?.let { customerID.addAll(it) }
        viewModelScope.launch(Dispatchers.IO) {
            customerIDD?.let { list ->
                customers.clear()
                list.forEach { id ->
                    customerRepository
                        .getCustomerById(id)?.let {
                            customers.add(it)
                        }
                }
            } ?: run {
                customers.clear()
            }
        }
    }

    fun search() {
        isProgress.value = true
        clearOldResults()
        // The old job is cancelled here but joined inside the new coroutine, so the caller does
        // not block and the old collector has stopped before the new query starts.
        val previousSearch = searchJob
        previousSearch?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            previousSearch?.join()
            // No selected visitor is sent as -1; Buy maps to invoiceType 0 and any other value to
            // 1.
            invoiceRepository.findInvoices(
                factorNumber = factorNumberText.value,
                customers = customers.toList(),
                selectedVisitorId = selectedVisitor.value?.id ?: -1L,
                invoiceStatusList = factorStatusList.joinToString(),
                from = fromDate.value,
                to = toDate.value,
                invoiceType = if (invoiceSaleBuyType.value == InvoiceSaleBuyType.Buy) 0 else 1,
                containPreFactor = isContainPreFactor.value
            ).distinctUntilChanged()
                .collect { list ->
                    resultList.clear()
                    resultList.addAll(list)
                    // With joinToString's default separator, invoice IDs 5 and 9 become "5, 9",
                    // which the sum methods wrap as "id IN (5, 9)".
                    val listInvoice = list.map { it.invoice.id }.joinToString()
                    sumJobs.forEach { it.cancel() }
                    sumJobs.clear()
                    // For an empty result no sum collectors start, so the totals keep the values
                    // they already hold.
                    if (listInvoice.isNotEmpty()) {
                        sumRecive(listInvoice)
                        sumBedehakr(listInvoice)
                        sumTotalInvoice(listInvoice)
                        sumInvoiceCosts(listInvoice)
                    }
                    // Cleared on the first emission; later emissions from the same flow replace
                    // resultList and relaunch the sum collectors.
                    isProgress.value = false
                }
        }
    }

    /**
     * Resets results and totals to null before the query so the UI shows no stale numbers while
     * isProgress is true.
     */
    private fun clearOldResults() {
        resultList.clear()
        invoiceCasts.value = null
        sumTotalInvoice.value = null
        sumBedehakr.value = null
        sumReceiveRes.value = null
    }

    /**
     * Unlike the other three sums, this collector runs on viewModelScope's default dispatcher. An
     * empty ID string falls back to the filter "1"; a null result becomes three "0" strings.
     */
    private fun sumInvoiceCosts(listInvoice: String) {
        sumJobs += viewModelScope.launch {
            invoiceRepository.sumInvoiceCosts(
                listInvoiceId = if (listInvoice.isEmpty()) "1" else "id IN ($listInvoice)",
            ).distinctUntilChanged()
                .collect { costs ->
                    invoiceCasts.value = costs ?: InvoiceCosts("0", "0", "0")
                }
        }
    }

    private fun sumTotalInvoice(listInvoice: String) {
        sumJobs += viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.sumTotalInvoice(
                listInvoiceId = if (listInvoice.isEmpty()) "1" else "id IN ($listInvoice)",
            ).distinctUntilChanged()
                .collect { sum ->
                    sumTotalInvoice.value = sum ?: 0L
                }
        }
    }

    /**
     * Filters on the f.id column and passes isSell = true on every search.
     */
    private fun sumBedehakr(listInvoice: String) {
        sumJobs += viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.sumBedehakr(
                listInvoiceId = if (listInvoice.isEmpty()) "1" else "f.id IN ($listInvoice)",
                isSell = true
            ).distinctUntilChanged()
                .collect { sum ->
                    sumBedehakr.value = sum ?: 0L
                }
        }
    }

    /**
     * Filters receives by rcv_invoice_id rather than by the invoice id column.
     */
    private fun sumRecive(listInvoice: String) {
        sumJobs += viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.sumReceives(
                listInvoiceId = if (listInvoice.isEmpty()) "1" else "rcv_invoice_id IN ($listInvoice)"
            ).distinctUntilChanged()
                .collect { sum ->
                    sumReceiveRes.value = sum ?: 0L
                }
        }
    }
}
