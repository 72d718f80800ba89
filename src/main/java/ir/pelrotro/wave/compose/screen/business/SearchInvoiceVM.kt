/*
 * Holds the filter and result state of an invoice search screen and runs the search through the
 * invoice repository. search() reads the filter fields, cancels the earlier search and its sum
 * jobs, clears old results, then collects the repository flow on the IO dispatcher. Each emission
 * refills resultList and starts four sum queries over the returned invoice ids. All sum coroutines
 * are children of sumParent, so restartSums() stops every one of them in a single call.
 * setCustomer loads the Customer rows that search() passes as its customer filter.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.component.core.FactorSaleBuyType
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
    val customerID = mutableStateListOf<Int>()
    val customers = mutableStateListOf<Customer>()
    val selectedVisitors = mutableStateListOf<Customer>()
    val allVisitors = mutableStateListOf<Customer>()
    val factorSaleBuyType = mutableStateOf(FactorSaleBuyType.Sale)
    val factorStatusList = mutableStateListOf<Int>()
    val isContainPreFactor = mutableStateOf(false)
    val isProgress = mutableStateOf(false)
    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)
    val resultList = mutableStateListOf<InvoiceWithRemain>()
    val sumReceiveRes = mutableStateOf<Long?>(null)
    val sumBedehakr = mutableStateOf<Long?>(null)
    val sumTotalInvoice = mutableStateOf<Long?>(null)
    val invoiceCasts = mutableStateOf<InvoiceCosts?>(null)
    private var searchJob: Job? = null
    /**
     * Built as a child of the viewModelScope Job, so it is also cancelled when the ViewModel is
     * cleared; each sum launch passes it in, making that coroutine its child.
     */
    private var sumParent: Job = Job(viewModelScope.coroutineContext[Job])

    /**
     * The job is replaced, not reused, because a cancelled Job cannot start new children.
     */
    private fun restartSums() {
        sumParent.cancel()
        sumParent = Job(viewModelScope.coroutineContext[Job])
    }

    init {
        viewModelScope.launch {
            // Each emission replaces allVisitors.
            customerRepository.getAllVisitor().distinctUntilChanged().collect { cs ->
                allVisitors.clear()
                allVisitors.addAll(cs)
            }
        }
        // All three statuses start selected; search() joins this list with joinToString's default
        // ", " separator.
        factorStatusList.add(Invoice.BEDEHKAR)
        factorStatusList.add(Invoice.TASVIYESHODE)
        factorStatusList.add(Invoice.BESTANKAR)
    }

    /**
     * A null list clears both customerID and customers. Rows load on the IO dispatcher after this
     * returns, so a search started in between sees a partial customers list. An id for which
     * getCustomerById returns null is skipped, so customers can be shorter than customerID.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        this.customerID.clear()
        if (customerIDD != null)
            this.customerID.addAll(customerIDD)
        viewModelScope.launch(Dispatchers.IO) {
            if (customerIDD != null) {
                customers.clear()
                for (id in customerIDD) {
                    val c = customerRepository.getCustomerById(id)
                    if (c != null) {
                        customers.add(c)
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
        restartSums()
        clearOldResults()
        // Only the first selected visitor is used, and -1 is passed when none is selected. The
        // type becomes 0 for Buy and 1 for any other value.
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.findInvoices(
                factorNumberText.value,
                customers.toList(),
                if (selectedVisitors.size > 0) selectedVisitors[0].id else -1,
                factorStatusList.joinToString(),
                fromDate.value,
                toDate.value,
                if (factorSaleBuyType.value == FactorSaleBuyType.Buy) 0 else 1,
                isContainPreFactor.value
            )
                .distinctUntilChanged()
                .collect {
                    // Each emission of the flow replaces the contents of resultList.
                    resultList.clear()
                    resultList.addAll(it)
                    // This runs on every emission, so sum flows started for an earlier result list
                    // stop writing their values.
                    restartSums()
                    // Ids join as "4, 7" for invoices 4 and 7. An empty result gives "", which
                    // skips the sums and leaves them at the null set by clearOldResults.
                    val lInvoice = it.map { it.invoice.id }.joinToString()
                    if (lInvoice.isNotEmpty()) {
                        sumRecive(lInvoice)
                        sumBedehakr(lInvoice)
                        sumTotalInvoice(lInvoice)
                        sumInvoiceCosts(lInvoice)
                    }
                    // isProgress is cleared only when an emission arrives, so it stays true until
                    // the flow first emits.
                    isProgress.value = false
                }
        }
    }

    private fun clearOldResults() {
        resultList.clear()
        invoiceCasts.value = null
        sumTotalInvoice.value = null
        sumBedehakr.value = null
        sumReceiveRes.value = null
    }

    private fun sumInvoiceCosts(listInvoice: String) {
        viewModelScope.launch(sumParent) {
            // Has no Dispatchers.IO, so it runs on the viewModelScope dispatcher. A null result
            // becomes costs of "0", so the card shows zeros rather than the cleared null.
            invoiceRepository.sumInvoiceCosts(if (listInvoice.isEmpty()) "1" else "id IN ($listInvoice)")
                .distinctUntilChanged()
                .collect {
                    invoiceCasts.value = it ?: InvoiceCosts("0", "0", "0")
                }
        }
    }

    private fun sumTotalInvoice(listInvoice: String) {
        viewModelScope.launch(Dispatchers.IO + sumParent) {
            invoiceRepository.sumTotalInvoice(if (listInvoice.isEmpty()) "1" else "id IN ($listInvoice)")
                .distinctUntilChanged()
                .collect {
                    // A null total becomes 0L, which tells "no sum" apart from the null that means
                    // "not yet loaded".
                    sumTotalInvoice.value = it ?: 0L
                }
        }
    }

    private fun sumBedehakr(listInvoice: String) {
        viewModelScope.launch(Dispatchers.IO + sumParent) {
            // Here the id list is matched against the "f.id" column, whereas the invoice queries
            // above use a plain "id".
            invoiceRepository.sumBedehakr(
                if (listInvoice.isEmpty()) "1" else "f.id IN ($listInvoice)",
                true
            ).distinctUntilChanged().collect {
                sumBedehakr.value = it ?: 0L
            }
        }
    }

    private fun sumRecive(listInvoice: String) {
        viewModelScope.launch(Dispatchers.IO + sumParent) {
            // Receives are matched through their rcv_invoice_id column, so only receives linked to
            // the listed invoices are summed.
            invoiceRepository.sumReceives(if (listInvoice.isEmpty()) "1" else "rcv_invoice_id IN ($listInvoice)")
                .distinctUntilChanged().collect {
                    sumReceiveRes.value = it ?: 0L
                }
        }
    }
}
