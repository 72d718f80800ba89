/*
 * As a no-argument function object, sets the view model's isShowExcelCard flag to true.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesBottombarExcelClick(private val screenVM: BedBesReportVM) : () -> Unit {
    override fun invoke() {
        showExcelCard()
    }
    private fun showExcelCard() {
        screenVM.isShowExcelCard.value = true
    }
}
