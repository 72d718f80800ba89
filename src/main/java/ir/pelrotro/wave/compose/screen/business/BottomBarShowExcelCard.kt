/*
 * Function object that opens the Excel card by setting the view model's showExcelCard flag to
 * true.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class BottomBarShowExcelCard(private val viewModel: InvoiceReportVM) : Function0<Unit> {
    override fun invoke() {
        viewModel.showExcelCard.value = true
    }
}
