package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM

/**
 * Sets the selected customer ids; null clears the customer filter.
 */
internal class SearchInvoiceCardCustomer(private val viewModel: SearchInvoiceVM) : Function1<List<Int>?, Unit> {
    override fun invoke(it: List<Int>?) {
        viewModel.setCustomer(it)
    }
}
