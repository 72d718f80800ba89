/*
 * Zero-argument callback that sets the view model's isShowFactorSearchCad state to true.
 */
package ir.pelrotro.wave.compose.screen.business

class BuyAndSellReportShowFactorSearch(
    private val screenVm: BuyAndSellReportVM
) : Function0<Unit> {
    override fun invoke() {
        screenVm.isShowFactorSearchCad.value = true
    }
}
