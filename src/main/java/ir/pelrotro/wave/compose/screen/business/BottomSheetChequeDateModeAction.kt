/*
 * Sets chequeCalcCreatedDateMode to true only when the mode is 1; any other value, such as 0 or 2,
 * sets it to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class BottomSheetChequeDateModeAction(
        private val screenVM: MoeenReportVM
): Function1<Int, Unit> {
    override fun invoke(it: Int) {
        screenVM.chequeCalcCreatedDateMode.value = it == 1
    }
}
