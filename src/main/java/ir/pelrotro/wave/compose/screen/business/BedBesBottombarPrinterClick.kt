/*
 * As a no-argument function object, sets the view model's isShowPrinterCard flag to true.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesBottombarPrinterClick(private val screenVM: BedBesReportVM) : () -> Unit {
    override fun invoke() {
        showPrinterCard()
    }
    private fun showPrinterCard() {
        screenVM.isShowPrinterCard.value = true
    }
}
