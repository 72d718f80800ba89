package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM

/**
 * Opens the invoice search card by setting the view model's flag to true.
 */
internal class InvoiceReportShowFactorSearch(private val viewModel: SearchInvoiceVM) : Function0<Unit> {
    override fun invoke() {
        viewModel.isShowFactorSearchCad.value = true
    }
}
