/*
 * Holds the filters and results of an invoice report screen as Compose state and runs the queries
 * behind it. The UI sets the filters: factor number, customers, visitor, statuses, date range,
 * sale/buy type and the pre-factor flag. setCustomer resolves customer IDs in the background.
 * search waits for that lookup and then collects an invoice flow. Each emission replaces the
 * results and restarts four summary flows keyed by the returned invoice IDs. Summary collectors
 * are tracked so that every new emission cancels the previous set first.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyTypeSelector
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceCosts
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class InvoiceReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository
) : ViewModel() {


    val showExcelCard = mutableStateOf(false)
    val isShowFactorSearchCad = mutableStateOf(true)
    val factorNumberText = mutableStateOf("")

    /**
     * Raw IDs passed to setCustomer. The query uses customers, the rows resolved from these IDs,
     * not this list.
     */
    val customerID = mutableStateListOf<Int>()
    val customers = mutableStateListOf<Customer>()
    val selectedVisitor = mutableStateOf<Customer?>(null)
    val allVisitors = mutableStateListOf<Customer>()

    val invoiceSaleBuyTypeSelector = mutableStateOf(InvoiceSaleBuyTypeSelector.Sale)

    val factorStatusList = mutableStateListOf<Int>()
    val isContainPreFactor = mutableStateOf(false)
    val isProgress = mutableStateOf(false)

    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)

    val resultList = mutableStateListOf<InvoiceWithPerson>()

    /**
     * The summaries stay null until their own query emits, and are reset to null whenever a new
     * search result arrives.
     */
    val sumReceiveRes = mutableStateOf<Double?>(null)
    val sumBedehakr = mutableStateOf<Long?>(null)
    val sumTotalInvoice = mutableStateOf<Long?>(null)

    val invoiceCasts = mutableStateOf<InvoiceCosts?>(null)

    /**
     * searchJob lets a new search cancel the running one. loadCustomersJob lets search wait for
     * the customer lookup. sumJobs holds the live summary collectors.
     */
    private var searchJob: Job? = null
    private var loadCustomersJob: Job? = null
    private val sumJobs = mutableListOf<Job>()

    init {
        viewModelScope.launch {
            // distinctUntilChanged skips re-emissions of an identical visitor list before the
            // state list is rebuilt.
            customerRepository.getAllVisitor().distinctUntilChanged().collect {
                allVisitors.clear()
                allVisitors.addAll(it)
            }
        }

        // These three statuses are selected by default. search sends the list as one string joined
        // with ", ".
        factorStatusList.add(BaseContract.InvoiceStatus.BEDEHKAR.categoryId)
        factorStatusList.add(BaseContract.InvoiceStatus.TASVIYESHODE.categoryId)
        factorStatusList.add(BaseContract.InvoiceStatus.BESTANKAR.categoryId)

    }


    fun setCustomer(customerIDD: List<Int>?) {
        customerID.clear()
        customerIDD?.let { customerID.addAll(it) }
        // IDs the repository cannot find are skipped, so customers can be shorter than customerID.
        loadCustomersJob = viewModelScope.launch(IO) {
            if (customerIDD != null) {
                customers.clear()
                customerIDD.forEach { id ->
                    customerRepository.getCustomerById(id)?.let {
                        customers.add(it)
                    }
                }
            } else {
                customers.clear()
            }
        }
    }

    fun search() {
        isProgress.value = true
        searchJob?.cancel()
        searchJob = viewModelScope.launch(IO) {
            // Joining first makes customers reflect the latest setCustomer call before it is
            // copied into the query. With no visitor selected, -1 is sent as the visitor ID.
            loadCustomersJob?.join()
            invoiceRepository.findInvoicesV2(
                factorNumberText.value,
                customers.toList(),
                selectedVisitor.value?.id ?: -1,
                factorStatusList.joinToString(),
                fromDate.value,
                toDate.value,
                if (invoiceSaleBuyTypeSelector.value == InvoiceSaleBuyTypeSelector.Sale)
                    BaseContract.InvoiceType.SALE
                else
                    BaseContract.InvoiceType.BUY,
                isContainPreFactor.value
            ).distinctUntilChanged().collect { invoiceWithPeople ->
                clearOldResults()
                resultList.addAll(invoiceWithPeople)
                // IDs are joined with the default separator, so invoices 4 and 7 give "4, 7". The
                // summary functions then wrap this, for example as "id IN (4, 7)".
                val listOfInvoiceId = invoiceWithPeople.map { it.invoice.id }.joinToString()
                // With no matching invoices no summary query runs, so every sum stays null after
                // clearOldResults.
                if (listOfInvoiceId.isNotEmpty()) {
                    sumRecive(listOfInvoiceId)
                    sumBedehakr(listOfInvoiceId)
                    sumTotalInvoice(listOfInvoiceId)
                    sumInvoiceCosts(listOfInvoiceId)
                }
                // This is set after every emission, since the flow stays collected while filters
                // change underneath it.
                isProgress.value = false
            }
        }
    }

    private fun clearOldResults() {
        // Cancelling the old collectors stops summaries of an older result set from overwriting
        // values for the new one.
        sumJobs.forEach { it.cancel() }
        sumJobs.clear()
        resultList.clear()
        invoiceCasts.value = null
        sumTotalInvoice.value = null
        sumBedehakr.value = null
        sumReceiveRes.value = null
    }

    private fun sumInvoiceCosts(listInvoice: String) {
        sumJobs += viewModelScope.launch {
            invoiceRepository.sumInvoiceV2Costs(
                if (listInvoice.isEmpty()) "1" else "id IN ($listInvoice)"
            ).distinctUntilChanged().collect {
                // A null result is shown as zero costs. Unlike the other sums, this collector runs
                // on the scope's default dispatcher rather than IO.
                invoiceCasts.value = it ?: InvoiceCosts("0", "0", "0")
            }
        }
    }

    private fun sumTotalInvoice(listInvoice: String) {
        sumJobs += viewModelScope.launch(IO) {
            invoiceRepository.sumPayableRemaining(
                if (listInvoice.isEmpty()) "1" else "id IN ($listInvoice)", false
            ).distinctUntilChanged().collect {
                sumTotalInvoice.value = it ?: 0
            }
        }
    }

    private fun sumBedehakr(listInvoice: String) {
        sumJobs += viewModelScope.launch(IO) {
            // Same query as sumTotalInvoice, but with the flag set to true and the ID column
            // qualified with the f alias.
            invoiceRepository.sumPayableRemaining(
                if (listInvoice.isEmpty()) "1" else "f.id IN ($listInvoice)", true
            ).distinctUntilChanged().collect {
                sumBedehakr.value = it ?: 0
            }
        }
    }

    private fun sumRecive(listInvoice: String) {
        sumJobs += viewModelScope.launch(IO) {
            invoiceRepository.sumReceives(
                if (listInvoice.isEmpty()) "1" else "rcv_invoice_id IN ($listInvoice)"
            ).distinctUntilChanged().collect {
                // A null sum is shown as 0.0.
                sumReceiveRes.value = it ?: 0.0
            }
        }
    }


}
