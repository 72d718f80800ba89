/*
 * Keeps the state of an invoice list screen. The filter fields (search word, customer id, sell
 * flag, status, date ordering) feed search, which loads pages from the repository into
 * resultInvoices through one cancelable job. Invoices collected in selectedInvoices drive the
 * group status change and the group delete, and each clears the selection when done.
 * calculateSumInvoices builds a where clause from the same filters and streams a formatted total
 * into sumInvoices. search resets that total to its prompt whenever it loads from the start.
 */
package ir.pelrotro.wave.compose.screen.business

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class InvoiceVM @Inject constructor(
    private val invoiceRepository: InvoiceRepository,
    application: Application
) : ViewModel() {


    companion object {
        /**
         * In calculateSumInvoices only the first three constants reach the query through statue;
         * PREINVOICE and ALLINVOICE each pick their own where clause there.
         */
        enum class InvoiceTypes(val statue: Int) {
            TASVIYESHODE(0),
            BEDEHKAR(1),
            BESTANKAR(2),
            PREINVOICE(-85),
            ALLINVOICE(-1)
        }
    }

    var calcSumJob: Job? = null
    /**
     * Holds the running search collection, and each new search cancels it first, so only one query
     * flow writes resultInvoices at a time.
     */
    var job: Job? = null
    /**
     * Page size. After two pages of 100 rows each, the next load-more call asks for rows from
     * offset 200.
     */
    val limit = 100

    private val _resultInvoices = MutableStateFlow<List<InvoiceWithRemain>>(emptyList())
    val resultInvoices = _resultInvoices.asStateFlow()

    val selectedInvoices = mutableStateListOf<InvoiceWithRemain>()

    private val _sumInvoices = MutableStateFlow<String>("برای محاسبه جمع فاکتورها کلیک کنید.")
    val sumInvoices = _sumInvoices.asStateFlow()

    val invoiceStatus = mutableStateOf(InvoiceTypes.BEDEHKAR)
    val invoiceCustomerId = mutableStateOf<Long?>(null)
    val isSellInvocie = mutableStateOf<Boolean>(false)
    val loadFromZero = mutableStateOf<Boolean>(false)
    val scrollToTop = mutableStateOf<Boolean>(false)
    val setting = Setting(application)
    val orderByDate = mutableStateOf(setting.invoiceOrder == 1)
    val searchWord = mutableStateOf("")
    val copyInvoice = mutableStateOf<Invoice?>(null)
    val showChangeGroupStatus = mutableStateOf(false)
    val showRemoveGroupConfirm = mutableStateOf(false)

    /**
     * The offset is read before launching, so it counts the rows already shown. With an empty list
     * and loadMore true, the query starts at 0 and take(0) plus the new rows simply replaces the
     * list.
     */
    fun search(loadMore: Boolean, scrollToTop: Boolean) {

        // Stays true during a fresh load until the first emission arrives and clears it.
        loadFromZero.value = !loadMore
        this.scrollToTop.value = scrollToTop
        val offset = resultInvoices.value.size
        if (!loadMore)
            _sumInvoices.value = "برای محاسبه جمع فاکتورها کلیک کنید."

        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.findInvoices(
                searchWord.value,
                invoiceCustomerId.value,
                isSellInvocie.value,
                invoiceStatus.value,
                orderByDate.value,
                if (loadMore && offset != 0) offset else 0,
                limit
            ).distinctUntilChanged().collect {
                // Each emission of a load-more query replaces the rows after the earlier pages,
                // so a re-emission of the same page does not add its rows again;
                // distinctUntilChanged only drops an identical consecutive list.
                if (loadMore)
                    _resultInvoices.value = resultInvoices.value.take(offset) + it
                else
                    _resultInvoices.value =it
                loadFromZero.value = false
            }
        }
    }

     /**
      * Only invoices with isProForma equal to 0 are changed. Each one's payStatus is set on the
      * shared object before it is written, and the selection is cleared even if nothing was
      * updated.
      */
     fun changeGroupStatus(newStatus: Int){

         viewModelScope.launch(Dispatchers.IO) {
             for (x in selectedInvoices){
                 if (x.invoice.isProForma==0) {
                     x.invoice.payStatus = newStatus
                     invoiceRepository.updateInvoice(x.invoice)
                 }
             }
             selectedInvoices.clear()
             showChangeGroupStatus.value = false
         }
    }
    /**
     * The running search is cancelled before deleting. Entries with a null id are skipped, and
     * search(false, false) then reloads from offset 0 and also resets the sum prompt.
     */
    fun removeInvoice(dltRcv: Boolean) {

        viewModelScope.launch(Dispatchers.IO) {

            job?.cancel()
            for (invoice in selectedInvoices) {
                invoice.invoice.id?.let {
                    invoiceRepository.deleteInvoiceByInvoiceID(it, dltRcv)
                }
            }
            selectedInvoices.clear()
            showRemoveGroupConfirm.value = false
            search(false, false)
        }
    }

    /**
     * true is stored as 1, which matches how orderByDate is initialised from invoiceOrder == 1.
     */
    fun changeOrder(byDate: Boolean) {
        orderByDate.value = byDate
        setting.invoiceOrder = if (byDate) 1 else 0
        search(false, true)
    }

     /**
      * Cancels any earlier total, shows a placeholder, then collects on viewModelScope's default
      * dispatcher. Example: sell on, status BEDEHKAR and customer 7 give " isSell_factor = 1 AND
      * isInvoice=0 AND  pay_status=1 AND f.customer_id=7". A null sum is shown as 0.
      */
     fun calculateSumInvoices() {

        calcSumJob?.cancel()
        calcSumJob = viewModelScope.launch {
            _sumInvoices.value = "⏳"
        var sumTitle = when (invoiceStatus.value) {
            InvoiceTypes.TASVIYESHODE -> "جمع ف. تسویه:"
            InvoiceTypes.BEDEHKAR -> "جمع ف. بدهکار:"
            InvoiceTypes.BESTANKAR -> "جمع ف. بستانکار:"
            InvoiceTypes.PREINVOICE -> "جمع پیش\u200cف.:"
            InvoiceTypes.ALLINVOICE -> "جمع :"
        }
        // where clause built from the current filters
        invoiceRepository.sumBedehakr(
            " isSell_factor = ${if (isSellInvocie.value) "1" else "0"} AND  ${
                when (invoiceStatus.value) {
                    InvoiceTypes.PREINVOICE -> " isInvoice=1 "
                    InvoiceTypes.ALLINVOICE -> " 1 "
                    else -> " isInvoice=0 AND  pay_status=${invoiceStatus.value.statue}"
                }
            }" + if (invoiceCustomerId.value != null) {
                " AND f.customer_id=${invoiceCustomerId.value}"
            } else {
                ""
            }, true
        ).collect {
            _sumInvoices.value = "$sumTitle ${Extra.seRaghmBandi(it ?: 0L)}"
        }
        }
    }

     /**
      * Does nothing when no invoice is chosen. The chosen invoice is captured in a local, so
      * clearing copyInvoice right after launching does not affect the copy still running.
      */
     fun copyInvoice(toSellInvoice: Int) {
        val invoice = copyInvoice.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.copyInvoice(invoice,toSellInvoice)
        }
        copyInvoice.value = null
    }
}
