/*
 * Copies the received boolean straight into the view model's calcPreRemaining state, so the
 * sheet's toggle drives it directly.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class BottomSheetCalcPreRemainingAction(
        private val screenVM: MoeenReportVM
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        screenVM.calcPreRemaining.value = it
    }
}
