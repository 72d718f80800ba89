package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyType
import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM

/**
 * Switches the search between sale and purchase invoices; the Excel export reads this too.
 */
internal class SearchInvoiceCardSaleBuyType(private val viewModel: SearchInvoiceVM) : Function1<InvoiceSaleBuyType, Unit> {
    override fun invoke(it: InvoiceSaleBuyType) {
        viewModel.invoiceSaleBuyType.value = it
    }
}
