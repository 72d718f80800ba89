/*
 * Loads one page of the per-customer report for a slice of the customer list, appends it to the
 * view model's report list, then finishes or asks for the next page. It owns isLoadingBedBesReport
 * and fetchDateBedBes, which shows a percentage while pages load and the finish time at the end.
 * Paging must start at page 0 so the list is reset.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Customer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

internal suspend fun loadBedBesPage(
    isLast: Boolean,
    customers: List<Triple<Char?, Customer, String?>>,
    from: Int,
    to: Int,
    vm: AllCustomersScreenVM,
    page: Int,
    limit: Int,
) {
    // Each page covers customers from..to, and the last page runs to the end of the list so no
    // trailing customers are dropped.
    val ids = (if (isLast) customers.size else to).let {
        // subList's end is exclusive; ids use joinToString's default ", " separator, e.g.
        // customers 4 and 9 give "4, 9".
        customers.subList(from, it)
            .joinToString { t -> "${t.second.id}" }
    }
    vm.isLoadingBedBesReport.value = true

    // The first page starts a fresh report list; later pages append to it.
    if (page == 0) vm._bedBesReports.value = mutableListOf()
    // Only the first emission is used; a null result leaves the list unchanged but the page still
    // counts. Appending builds a new list each time.
    vm.customerRepository.findA5ReportFlow(
        Setting(vm.application as Context).chequesCalculateType,
        ids
    ).distinctUntilChanged().firstOrNull()?.let { vm._bedBesReports.value = (vm._bedBesReports.value + it).toMutableList() }
    // addCustomerBedBes runs on the main thread, after this page's rows are in the list.
    withContext(Dispatchers.Main) { vm.addCustomerBedBes() }
    if (isLast) {
        // 24-hour time of day with English digits, e.g. 14:05.
        vm.fetchDateBedBes.value =
            SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Calendar.getInstance().time)
        vm.isLoadingBedBesReport.value = false
    } else {
        // Progress percent, e.g. page 2 of 250 customers with limit 50 gives 100*2/5 = 40%.
        vm.fetchDateBedBes.value = "${100 * page / (customers.size / limit)}%"
        // Recurses page by page until a call with isLast finishes the load.
        vm.reLoadBedBes(page = page.inc())
    }
}
