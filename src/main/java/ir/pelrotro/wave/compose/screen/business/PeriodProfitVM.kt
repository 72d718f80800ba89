/*
 * Holds the Compose state for a period profit report: receipt and payment totals, buy and sale
 * invoice totals, and a balance up to the start date. setCustomer stores the chosen ids and loads
 * their Customer records on IO, and search waits for that load before it starts five concurrent
 * collectors, each writing repository flow values into one long state field. A new search cancels
 * the previous one, which stops its collectors. Dates and customers are read only when each query
 * is built, so changing them takes effect on the next search call.
 */
package ir.pelrotro.wave.compose.screen.business

import android.util.Log
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@HiltViewModel
class PeriodProfitVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository
) : ViewModel() {
    val isShowSearchCard = mutableStateOf(true)
    val reciveSum = mutableLongStateOf(0)
    val paymentSum = mutableLongStateOf(0)
    val buyInvoice = mutableLongStateOf(0)
    val sellInvoice = mutableLongStateOf(0)
    /**
     * Balance of the selected customers before fromDate, computed by calcSumALL; it stays 0 when
     * no start date is set.
     */
    val untilReportDate = mutableLongStateOf(0)
    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)
    /**
     * The raw ids as passed in; the queries use customers instead, so an id with no matching
     * record is dropped from every filter.
     */
    val customerID: SnapshotStateList<Int> = mutableStateListOf()
    val customers = mutableStateListOf<Customer?>()
    fun setCustomer(customerIDD: List<Int>?) {
        // The ids are updated at once on the caller's thread, while the customer list is reloaded
        // later on IO; search waits for that reload.
        customerID.clear()
        if (customerIDD != null)
            customerID.addAll(customerIDD)
        // The job is kept so that search can join it; a null list clears customers, which later
        // means no customer filter.
        loadCustomersJob = viewModelScope.launch(Dispatchers.IO) {
            if (customerIDD != null) {
                customers.clear()
                customerIDD.forEach {
                    customerRepository.getCustomerById(it)?.let {
                        customers.add(it)
                    }
                }
            } else {
                customers.clear()
            }
        }
    }

    /**
     * Cancelling this job also cancels every collector it started, because they are its children.
     */
    private var searchJob: Job? = null
    private var loadCustomersJob: Job? = null

    fun search(checkType: Int) {
        // Without this cancel, the old collectors would keep writing stale totals into the same
        // state fields.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Ensures customers reflects the latest setCustomer call; if that load has already
            // finished, join returns at once.
            loadCustomersJob?.join()
            // supervisorScope lets one failing query leave the other four running; each collects a
            // flow until the next search or viewModelScope cancels it, so the join does not return
            // while they collect.
            supervisorScope {
                launch {
                    // The true call feeds reciveSum and the false call feeds paymentSum. An empty
                    // customer list sends null; customers with ids 3 and 7 send "3,7".
                    invoiceRepository.calcSumFindsInvoice(
                        true,
                        customerID = if (customers.isEmpty()) null else customers.joinToString(",") { it?.id.toString() },
                        checkType,
                        fromDate.value,
                        toDate.value,
                    )
                        .distinctUntilChanged()
                        .collect {
                            // A null emission from the sum query resets the total to 0 rather than
                            // keeping the old value.
                            if (it != null)
                                reciveSum.longValue = it.toLong()
                            else
                                reciveSum.longValue = 0
                        }
                }
                launch {
                    invoiceRepository.calcSumFindsInvoice(
                        false,
                        customerID = if (customers.isEmpty()) null else customers.joinToString(",") { it?.id.toString() },
                        checkType,
                        fromDate.value,
                        toDate.value,
                    ).distinctUntilChanged()
                        .collect {
                            if (it != null)
                                paymentSum.longValue = it.toLong()
                            else
                                paymentSum.longValue = 0
                        }
                }
                launch {
                    invoiceRepository.sumInvoiceV2(
                        "",
                        BaseContract.InvoiceType.BUY,
                        if (customers.isEmpty()) null else customers.joinToString(",") { it?.id.toString() },
                        false, null,
                        fromDate.value, toDate.value,
                    ).distinctUntilChanged()
                        .collect {
                            // The total is read from the map's "sum" entry, with 0.0 used when the
                            // entry is absent; toLong truncates, so 1250.75 becomes 1250.
                            buyInvoice.longValue = (it["sum"] ?: 0.0).toLong()
                        }
                }
                launch {
                    invoiceRepository.sumInvoiceV2(
                        "",
                        BaseContract.InvoiceType.SALE,
                        if (customers.isEmpty()) null else customers.joinToString(",") { it?.id.toString() },
                        false, null,
                        fromDate.value, toDate.value,
                    ).distinctUntilChanged()
                        .collect {
                            sellInvoice.longValue = (it["sum"] ?: 0.0).toLong()
                        }
                }
                launch {
                    if (fromDate.value != null)
                        // Runs only when a start date is set; otherwise untilReportDate is reset
                        // to 0. All selected customers are passed as one comma-joined id
                        // string, as in the other queries.
                        invoiceRepository.findAllCustomerInvoicesV2WithReceive(
                            if (customers.isEmpty()) null else
                                customers.joinToString(",") { it?.id.toString() },
                            null,
                            fromDate.value
                        ).distinctUntilChanged().collect {
                            // This value is recomputed in full on every new list the flow emits.
                            untilReportDate.longValue = calcSumALL(it, checkType)
                        }
                    else
                        untilReportDate.longValue = 0
                }
            }.join()

        }
    }

    // Cheque rows are counted only for the statuses that match the given check type
    private fun calcSumALL(
        mValues: List<ReportCustomerInvoiceReceives?>?,
        chktype: Int
    ): Long {
        var sum: Long = 0
        mValues?.let {
            for (m in mValues) {
                // Non-cheque rows always count. Under CHQMOD_ALL, cheques count unless their
                // status is 3 or 4; under any other mode, they count only with status 2 or 5. A
                // null row also passes the test, but it adds 0.
                if (m?.type != BaseContract.RecevieType.CHECK.value || ((chktype == KEYS.CHQMOD_ALL) && (m.status != 3) && (m.status != 4)) || (chktype != KEYS.CHQMOD_ALL)&&((m.status == 2)||(m.status == 5))) {
                    // For example, bedehi 500 and bestandan 200 add 300; a negative difference
                    // lowers the sum.
                    val a = m?.bedehi?.minus(m.bestandan)
                    Log.d("calcSumALL", " mande:$sum a:$a bed:${m?.bedehi} bes: ${m?.bestandan}")
                    sum += a ?: 0
                }
            }
        }

        // Returns 0 for a null or empty list.
        return sum
    }

}
