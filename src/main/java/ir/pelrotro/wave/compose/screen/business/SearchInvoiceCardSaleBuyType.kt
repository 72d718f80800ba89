/*
 * Writes the chosen InvoiceSaleBuyTypeSelector into the view model. InvoiceReportExcelSave reads
 * that value to tell the export whether the report is a sale.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyTypeSelector
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class SearchInvoiceCardSaleBuyType(private val viewModel: InvoiceReportVM) : Function1<InvoiceSaleBuyTypeSelector, Unit> {
    override fun invoke(it: InvoiceSaleBuyTypeSelector) {
        viewModel.invoiceSaleBuyTypeSelector.value = it
    }
}
