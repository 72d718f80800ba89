/*
 * A () -> Unit callback that sets screenVM.isShowPrinterCard to false, hiding the printer card.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

internal class HidePrinterCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowPrinterCard.value = false
    }
}
