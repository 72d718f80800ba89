/*
 * Zero-argument callback that sets the view model's showPrinterCard state to false.
 */
package ir.pelrotro.wave.compose.screen.business

class BuyAndSellReportHidePrinterCard(
    private val screenVm: BuyAndSellReportVM
) : Function0<Unit> {
    override fun invoke() {
        screenVm.showPrinterCard.value = false
    }
}
