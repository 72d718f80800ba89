/*
 * A () -> Unit callback that sets screenVM.isShowInvoiceSearchCad to true on the shared view
 * model.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

internal class ShowFactorSearchCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowInvoiceSearchCad.value = true
    }
}
