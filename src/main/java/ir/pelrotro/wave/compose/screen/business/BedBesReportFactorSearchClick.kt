/*
 * As a no-argument function object, sets the view model's isShowFactorSearchCad flag to true.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesReportFactorSearchClick(private val screenVM: BedBesReportVM) : () -> Unit {
    override fun invoke() {
        showFactorSearch()
    }
    private fun showFactorSearch() {
        screenVM.isShowFactorSearchCad.value = true
    }
}
