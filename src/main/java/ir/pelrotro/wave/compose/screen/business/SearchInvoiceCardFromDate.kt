/*
 * Stores the chosen start date, which may be null, into the view model's fromDate state.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class SearchInvoiceCardFromDate(private val viewModel: InvoiceReportVM) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        viewModel.fromDate.value = it
    }
}
