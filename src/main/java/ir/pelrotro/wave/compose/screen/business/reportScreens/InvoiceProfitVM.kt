/*
 * Holds the filter state and results for an invoice profit report. setCustomer and setVisitor turn
 * selected ids into Customer objects on the IO dispatcher. search first waits for the latest
 * customer load. It then queries invoiceRepository with the date range, the joined customer ids
 * and the visitor id, and copies each new result into resultList. isProgress is set when a search
 * starts and cleared on its first non-null result.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.MutableState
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
) : ViewModel() {

    val isShowInvoiceSearchCad = mutableStateOf(true)
    val isShowExcelCard = mutableStateOf(false)
    val isShowPrinterCard = mutableStateOf(false)
    val isProgress = mutableStateOf(false)

    val resultList = mutableStateListOf<InvoiceProfit>()

    /**
     * customerId keeps the raw selected ids, while customers keeps only the ids that resolved to a
     * Customer.
     */
    val customerId = mutableStateListOf<Int>()
    val visitor: MutableState<Customer?> = mutableStateOf<Customer?>(null)
    val customers = mutableStateListOf<Customer?>()

    val fromDate = mutableStateOf<String?>(null) //  "13950101"
    val toDate = mutableStateOf<String?>(null)//  "13991230"


    /**
     * Passing null clears both lists. The job is stored so that search can wait for the customers
     * to load.
     */
    fun setCustomer(slctdId: List<Int>?) {
        customerId.clear()
        slctdId?.let { customerId.addAll(it) }
        loadCustomersJob = viewModelScope.launch(Dispatchers.IO) {
            if (slctdId != null) {
                customers.clear()
                slctdId.forEach {
                    val customerById = customerRepository.getCustomerById(it)
                    customerById?.let { it1 -> customers.add(it1) }
                }
            } else {
            customers.clear()
            }
        }
    }

    fun setVisitor(slctdId: Int?) {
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

    fun search() {
        isProgress.value = true
        // Cancelling the earlier search ends its collection, so an older query can no longer write
        // into resultList.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Waiting here means the customer filter comes from the latest setCustomer call.
            loadCustomersJob?.join()
            // Old results are dropped before collecting, and each later emission replaces them.
            resultList.clear()
            invoiceRepository.findA3V2(
                fromDate = fromDate.value,
                toDate = toDate.value,
                customersId =  if (customers.isEmpty()) null else customers.map { it?.id }.joinToString(","),
                visitorId =  visitor.value?.id,
            ).distinctUntilChanged().collect {
                // A null result is skipped, and isProgress keeps its true value.
                it?.let {
                    resultList.clear()
                    resultList.addAll(it)
                    isProgress.value = false
                }
            }
        }
    }


}
