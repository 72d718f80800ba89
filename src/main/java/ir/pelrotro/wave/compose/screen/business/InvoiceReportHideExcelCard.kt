package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM

/**
 * Closes the Excel export card without saving anything.
 */
internal class InvoiceReportHideExcelCard(private val viewModel: SearchInvoiceVM) : Function0<Unit> {
    override fun invoke() {
        viewModel.showExcelCard.value = false
    }
}
