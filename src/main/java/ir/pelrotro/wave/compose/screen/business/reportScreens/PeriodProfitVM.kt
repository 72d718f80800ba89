/*
 * Holds the state of a period profit report: the selected customers, a date range and five totals
 * that Compose can observe. setCustomer stores the chosen ids and loads the matching Customer rows
 * on the IO dispatcher, keeping that work in loadCustomersJob. search waits for that job, then
 * starts five independent collectors, each writing one total whenever its repository flow emits.
 * Calling search again cancels the earlier collectors. calcSumALL turns the rows for the carried
 * balance into one Long.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.util.Log

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class PeriodProfitVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository,
) : ViewModel() {
    /**
     * Starts true, and nothing in this class changes it.
     */
    val isShowSearchCard = mutableStateOf(true)

    /**
     * Totals from calcSumFindsInvoice, called with true for reciveSum and false for paymentSum; a
     * null emission is stored as 0.
     */
    val reciveSum = mutableLongStateOf(0L)
    val paymentSum = mutableLongStateOf(0L)

    /**
     * Totals from sumInvoice, called with 0 for buyInvoice and 1 for sellInvoice; a missing "sum"
     * entry is stored as 0.
     */
    val buyInvoice = mutableLongStateOf(0L)
    val sellInvoice = mutableLongStateOf(0L)

    /**
     * Balance produced by calcSumALL from rows bounded above by fromDate; it is 0 when fromDate is
     * null.
     */
    val untilReportDate = mutableLongStateOf(0L)

    /**
     * A null date is passed to the queries as it is; search reads both values when its collectors
     * start.
     */
    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)


    /**
     * Mirrors the ids given to setCustomer; the queries build their id list from customers
     * instead.
     */
    val customerID = mutableStateListOf<Int>()
    /**
     * Ids for which getCustomerById returns null are dropped, so this list can be shorter than
     * customerID.
     */
    val customers = mutableStateListOf<Customer>()

    /**
     * customerID is updated synchronously, but customers changes later on the IO dispatcher; a
     * null argument clears both lists.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        customerID.clear()
        customerIDD?.let { customerID.addAll(it) }
        // customers is filled asynchronously; search waits for it before reading the list.
        loadCustomersJob = viewModelScope.launch(Dispatchers.IO) {
            if (customerIDD != null) {
                customers.clear()
                // map is used only for its side effects; ids are looked up one at a time, in
                // order.
                customerIDD.map {
                    customerRepository.getCustomerById(it)?.apply {
                        customers.add(this)
                    }
                }
            } else
                customers.clear()
        }
    }

    private var searchJob: Job? = null
    private var loadCustomersJob: Job? = null

    /**
     * Each call cancels the collectors of the previous search before starting new ones, so only
     * the latest filters write to the totals.
     */
    fun search(checkType: Int) {
        // Cancelling the parent job also cancels every collector it started, so stale flows stop
        // writing to the totals.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Makes sure customers reflects the latest setCustomer call before the id lists are
            // built; if setCustomer was never called, this does not wait.
            loadCustomersJob?.join()
            // Inside supervisorScope, a failure in one collector does not cancel the other four.
            supervisorScope {
                launch {
                    // Every selected customer filters these sums; an empty selection passes null.
                    invoiceRepository.calcSumFindsInvoice(
                        true,
                        if (customers.isEmpty()) null
                        else customers.map { it.id }.joinToString(","),
                        checkType,
                        fromDate.value,
                        toDate.value
                    ).distinctUntilChanged().collect {
                        if (it != null) {
                            reciveSum.longValue = it
                        }
                        if (it == null) {
                            reciveSum.longValue = 0L
                        }
                    }
                }
                launch {
                    invoiceRepository.calcSumFindsInvoice(
                        false,
                        if (customers.isEmpty()) null
                        else customers.map { it.id }.joinToString(","),
                        checkType,
                        fromDate.value,
                        toDate.value
                    ).distinctUntilChanged().collect {
                        if (it != null) {
                            paymentSum.longValue = it
                        }
                        if (it == null) {
                            paymentSum.longValue = 0L
                        }
                    }
                }
                launch {
                    // Differs from the sell query only in its second argument, 0 here and 1 below.
                    invoiceRepository.sumInvoice(
                        "",
                        0,
                        if (customers.isEmpty()) null
                        else customers.map { it.id }.joinToString(","),
                        false,
                        null,
                        fromDate.value,
                        toDate.value
                    ).distinctUntilChanged().collect {
                        buyInvoice.longValue = it["sum"]?.toLong() ?: 0
                    }
                }
                launch {
                    invoiceRepository.sumInvoice(
                        "",
                        1,
                        if (customers.isEmpty()) null
                        else customers.map { it.id }.joinToString(","),
                        false,
                        null,
                        fromDate.value,
                        toDate.value
                    ).distinctUntilChanged().collect {
                        sellInvoice.longValue = it["sum"]?.toLong() ?: 0
                    }
                }
                launch {
                    // The carried balance is only queried when a start date is set; otherwise
                    // untilReportDate is reset to 0.
                    if (fromDate.value != null) {
                        // Like the other queries, this one uses every selected customer, joined
                        // as a comma-separated id list, and passes fromDate as the upper bound.
                        invoiceRepository
                            .findAllCustomerInvoicesWithReceive(
                                if (customers.isEmpty()) null
                                else customers.map { it.id }.joinToString(","),
                                null, fromDate.value
                            )
                            .distinctUntilChanged()
                            .collect {
                                untilReportDate.longValue = calcSumALL(it, checkType)
                            }
                    } else {
                        untilReportDate.longValue = 0L
                    }
                }
            }.join()
        }
    }

    // Sums debit minus credit; cheque entries count only in the statuses that match the chosen check type
    private fun calcSumALL(
        mValues: List<ReportCustomerInvoiceReceives?>?,
        chktype: Int
    ): Long {
        // Running balance; a null or empty list returns 0.
        var s = 0L
        mValues?.let {
            for (mv in it) {
                // Under CHQMOD_ALL a cheque row is skipped when its status is 3 or 4; in any other
                // mode it counts only when its status is 2 or 5. For example, a non-cheque row
                // with bedehi 500 and bestandan 200 adds 300, and a status-2 cheque row with
                // bestandan 100 adds -100, giving 200.
                if (mv?.type == BaseContract.RecevieType.CHECK.value) {
                    if (chktype == KEYS.CHQMOD_ALL) {
                        if (mv.status == 3 || mv.status == 4) {
                            continue
                        }
                    } else {
                        if (mv.status == 2 || mv.status == 5) {
                        } else
                            continue
                    }
                }
                // A null row yields a null difference and adds 0 at the sum step below.
                val a = mv?.let { m -> m.bedehi - m.bestandan }
                val bed = mv?.bedehi
                val bes = mv?.bestandan

                // Logs the running total before each row's amount is added.
                Log.d("calcSumALL", " mande:$s a:$a bed:$bed bes: $bes")

                s += (a ?: 0L)
            }
        }
        return s
    }
}
