/*
 * Writes the received boolean into the view model's isTitlesRprt state, which ReportListTitleRow
 * reads when it draws the title row.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class BottomSheetTitlesRprtAction(
        private val screenVM: MoeenReportVM
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        screenVM.isTitlesRprt.value = it
    }
}
