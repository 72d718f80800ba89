/*
 * Forwards the selected customer id list, which may be null, unchanged to the view model's
 * setCustomer.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class SearchInvoiceCardCustomer(private val viewModel: InvoiceReportVM) : Function1<List<Int>?, Unit> {
    override fun invoke(it: List<Int>?) {
        viewModel.setCustomer(it)
    }
}
