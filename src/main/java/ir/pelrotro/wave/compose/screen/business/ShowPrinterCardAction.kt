/*
 * A () -> Unit callback that sets screenVM.isShowPrinterCard to true, showing the printer card.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

internal class ShowPrinterCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowPrinterCard.value = true
    }
}
