/*
 * Zero-argument callback that sets the view model's showExcelCard state to true.
 */
package ir.pelrotro.wave.compose.screen.business

class BuyAndSellBottomBarShowExcelCard(
    private val screenVm: BuyAndSellReportVM
) : Function0<Unit> {
    override fun invoke() {
        screenVm.showExcelCard.value = true
    }
}
