package ir.pelrotro.wave.compose.screen.business

/**
 * Click handler that opens the printer card by setting its flag.
 */
internal class ShowPrinterCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowPrinterCard().value = true
    }
}
