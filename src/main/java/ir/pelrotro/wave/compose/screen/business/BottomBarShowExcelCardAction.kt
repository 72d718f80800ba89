/*
 * No-argument callback that sets the view model's show-Excel-card flag to true and never sets it
 * back to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class BottomBarShowExcelCardAction(
        private val screenVM: MoeenReportVM
): Function0<Unit> {
    override fun invoke() {
        screenVM.showExcelCard.value = true
    }
}
