/*
 * Callback that closes the Excel card by setting showExcelCard to false, undoing
 * BottomBarShowExcelCard.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class InvoiceReportHideExcelCard(private val viewModel: InvoiceReportVM) : Function0<Unit> {
    override fun invoke() {
        viewModel.showExcelCard.value = false
    }
}
