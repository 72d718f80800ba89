/*
 * As a no-argument function object, sets the view model's isShowPrinterCard flag back to false.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesReportPrinterHideClick(
    private val screenVM: BedBesReportVM
) : () -> Unit {

    override fun invoke() {
        hidePrinterCard()
    }

    private fun hidePrinterCard() {
        screenVM.isShowPrinterCard.value = false
    }
}
