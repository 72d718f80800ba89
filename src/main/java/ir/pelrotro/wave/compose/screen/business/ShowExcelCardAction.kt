package ir.pelrotro.wave.compose.screen.business

/**
 * Click handler that opens the Excel card by setting its flag.
 */
internal class ShowExcelCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowExcelCard().value = true
    }
}
