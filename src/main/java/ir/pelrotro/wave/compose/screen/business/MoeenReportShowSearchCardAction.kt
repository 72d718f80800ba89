/*
 * Shows the report's search card by setting the view model's showSearchCard flag to true; this
 * callback never hides it.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class MoeenReportShowSearchCardAction(
        private val moeenReportVM: MoeenReportVM
): Function0<Unit> {
    override fun invoke() {
        moeenReportVM.showSearchCard.value = true
    }
}
