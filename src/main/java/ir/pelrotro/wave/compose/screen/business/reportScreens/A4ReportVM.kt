/*
 * Holds the state for an A4 report screen as Compose state the UI observes: received and paid
 * check totals, buy and sale invoice sums, and a balance carried over from before the start date.
 * setCustomer stores the chosen IDs and loads the matching Customer rows on the IO dispatcher.
 * search cancels any earlier search, waits for that load, then starts five collectors under a
 * supervisorScope, and each keeps its own field updated as its repository flow emits. The date and
 * customer filters are read only when search starts, so search must be called again after they
 * change.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.util.Log
import androidx.compose.runtime.mutableDoubleStateOf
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
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.distinctUntilChanged

class A4ReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository,
) : ViewModel() {

    val isShowSearchCard = mutableStateOf(true)

    /**
     * Totals from calcSumFindsInvoice, with true for received and false for paid; a null emission
     * resets the total to 0.0.
     */
    val reciveSum = mutableDoubleStateOf(0.0)
    val paymentSum = mutableDoubleStateOf(0.0)

    val buyInvoice = mutableDoubleStateOf(0.0)
    val sellInvoice = mutableDoubleStateOf(0.0)
    /**
     * Filled from calcSumALL as a Long, and reset to 0 when fromDate is null.
     */
    val untilReportDate = mutableLongStateOf(0L)

    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)
    /**
     * customerID keeps every ID passed in, but customers keeps only the IDs the repository finds.
     * search filters by customers, so if no ID is found the report runs without a customer filter.
     */
    val customerID = mutableStateListOf<Int>()
    val customers = mutableStateListOf<Customer?>()


    /**
     * Passing null clears both lists.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        customerID.clear()
        if (customerIDD != null) customerID.addAll(customerIDD)
        // The customer list is filled on the IO dispatcher after this call returns; search waits
        // for it before reading the list.
        loadCustomersJob = viewModelScope.launch(Dispatchers.IO) {


            if (customerIDD != null) {
                // The clear runs inside the coroutine, so customers stays empty or stale until the
                // job runs.
                customers.clear()
                customerIDD.forEach {
                    customerRepository.getCustomerByIdNullable(it.toLong())?.let { it1 -> customers.add(it1) }
                }
            } else {
                customers.clear()
            }
        }
    }

    /**
     * searchJob lets a new search cancel the old collectors. loadCustomersJob lets search wait for
     * the customer load.
     */
    private var searchJob: Job? = null
    private var loadCustomersJob: Job? = null

    fun search(checkType: Int) {
        // Stops the earlier collectors so their flows cannot overwrite the new totals.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // If setCustomer was never called, this is null and search does not wait.
            loadCustomersJob?.join()
            // Under supervisorScope a failing collector does not cancel its siblings.
            supervisorScope {
                // recieve check

                launch {
                    // Customers with ids 3 and 7 give the filter "3,7", and an empty list gives
                    // null.
                    invoiceRepository.calcSumFindsInvoice(
                        true,
                        customerID = if (customers.isEmpty()) null else customers.map { it?.id }.joinToString(","),
                        checkType,
                        fromDate.value,
                        toDate.value
                    )
                        .distinctUntilChanged()
                        .collect {
                            // A null emission from the flow is stored as 0.0 rather than skipped.
                            if (it != null) {
                                reciveSum.doubleValue = it
                            }
                            if (it == null) reciveSum.doubleValue = 0.0
                        }
                }

                // payment check

                launch {
                    invoiceRepository.calcSumFindsInvoice(
                        false,
                        customerID = if (customers.isEmpty()) null else customers.map { it?.id }.joinToString(","),
                        checkType,
                        fromDate.value,
                        toDate.value
                    )
                        .distinctUntilChanged()
                        .collect {
                            if (it != null) {
                                paymentSum.doubleValue = it
                            }
                            if (it == null) paymentSum.doubleValue = 0.0
                        }
                }

                launch {
                    // The emitted map is read by its "sum" key, and a missing key gives 0.0.
                    invoiceRepository.sumInvoiceV2(
                        "",
                        BaseContract.InvoiceType.BUY,
                        customers.isEmpty()
                            .let { isEm -> if (isEm) null else customers.map { it?.id }.joinToString(",") },
                        false,
                        null,
                        fromDate.value, toDate.value
                    )
                        .distinctUntilChanged()
                        .collect { it ->
                            buyInvoice.doubleValue = it["sum"] ?: 0.0

                        }
                }
                launch {
                    invoiceRepository.sumInvoiceV2(
                        "",
                        BaseContract.InvoiceType.SALE,
                        customers.isEmpty()
                            .let { isEm -> if (isEm) null else customers.map { it?.id }.joinToString(",") },
                        false,
                        null,
                        fromDate.value, toDate.value
                    )
                        .distinctUntilChanged()
                        .collect { it ->
                            sellInvoice.doubleValue = it["sum"] ?: 0.0

                        }
                }

                // until report date
                launch {

                    // The carried-over balance is only computed when a start date is set.
                    // Otherwise untilReportDate is reset to 0.
                    if (fromDate.value != null) {

                        // Reads the rows up to fromDate, with null as the other date bound, so the
                        // balance covers everything before the report period.
                        invoiceRepository.findAllCustomerInvoicesV2WithReceive(
                            customers = customers.let { list -> if (list.isEmpty()) null else list.map { it1 -> it1?.id }.joinToString(",") },
                            null,
                            fromDate.value
                        )
                            .distinctUntilChanged()
                            .collect {
                                // Each emission recomputes the whole balance with the same
                                // checkType that search received.
                                untilReportDate.longValue = calcSumALL(it, checkType)

                            }
                    } else {
                        untilReportDate.longValue = 0L
                    }
                }
            }.join()

        }


    }

    /**
     * Sums bedehi minus bestandan over the rows and skips some check rows by status. For example,
     * a row with bedehi 100 and bestandan 40 plus a check with status 3 under CHQMOD_ALL gives 60.
     */
    private fun calcSumALL(
        mValues: List<ReportCustomerInvoiceReceives?>?,
        chktype: Int
    ): Long {
        // A null list gives 0.
        if (mValues == null) return 0L
        var mande = 0L
        for (report in mValues) {
            if (report != null) {
                // Only check-type rows are filtered by status; every other row is always counted.
                if ((report.type != null) && (report.type == BaseContract.RecevieType.CHECK.value)) {

                    // Under CHQMOD_ALL, checks with status 3 or 4 are dropped. Under any other
                    // mode, only checks with status 2 or 5 are kept.
                    if (chktype == KEYS.CHQMOD_ALL) {

                        if (report.status != null && report.status == 3) continue
                        if (report.status != null && report.status == 4) continue
                    } else {
                        if (report.status == null || report.status != 2) {
                            if (report.status == null || report.status != 5) continue
                        }


                    }
                }
            }
            // A null row adds 0 to the running total.
            val a = report?.let { it.bedehi - it.bestandan }
            val bedehi = report?.let { it.bedehi }
            val bestandan = report?.let { it.bestandan }
            Log.d("calcSumALL", " mande:$mande a:$a bed:$bedehi bes: $bestandan")
            mande += a ?: 0L


        }
        return mande
    }

}
