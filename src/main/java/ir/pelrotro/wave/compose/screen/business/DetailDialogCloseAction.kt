/*
 * Closes the detail dialog by clearing the view model's isShowDetailDialog flag, and leaves the
 * selected row as it is.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class DetailDialogCloseAction(
        private val moeenReportVM: MoeenReportVM
): Function0<Unit> {
    override fun invoke() {
        moeenReportVM.isShowDetailDialog.value = false
    }
}
