package ir.pelrotro.wave.compose.screen.business

/**
 * Closes the printer card by clearing its flag.
 */
internal class HidePrinterCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowPrinterCard().value = false
    }
}
