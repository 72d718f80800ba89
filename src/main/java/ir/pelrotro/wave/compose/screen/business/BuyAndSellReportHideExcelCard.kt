/*
 * Zero-argument callback that sets the view model's showExcelCard state to false.
 */
package ir.pelrotro.wave.compose.screen.business

class BuyAndSellReportHideExcelCard(
    private val screenVm: BuyAndSellReportVM
) : Function0<Unit> {
    override fun invoke() {
        screenVm.showExcelCard.value = false
    }
}
