/*
 * Callback that shows the factor search card by setting isShowFactorSearchCad to true on the view
 * model.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class InvoiceReportShowFactorSearch(private val viewModel: InvoiceReportVM) : Function0<Unit> {
    override fun invoke() {
        viewModel.isShowFactorSearchCad.value = true
    }
}
