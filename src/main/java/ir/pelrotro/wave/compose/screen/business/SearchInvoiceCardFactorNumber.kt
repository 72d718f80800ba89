/*
 * Text callback that stores each typed factor number string directly into factorNumberText on the
 * view model.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class SearchInvoiceCardFactorNumber(private val viewModel: InvoiceReportVM) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.factorNumberText.value = it
    }
}
