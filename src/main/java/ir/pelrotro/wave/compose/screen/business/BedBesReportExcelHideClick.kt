/*
 * As a no-argument function object, sets the view model's isShowExcelCard flag back to false.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesReportExcelHideClick(
    private val screenVM: BedBesReportVM
) : () -> Unit {

    override fun invoke() {
        hideExcelCard()
    }

    private fun hideExcelCard() {
        screenVM.isShowExcelCard.value = false
    }
}
