/*
 * Checkbox callback that copies each received Boolean straight into the view model's
 * isContainPreFactor state.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class SearchInvoiceCardContainPreFactor(private val viewModel: InvoiceReportVM) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.isContainPreFactor.value = it
    }
}
