/*
 * Dismiss callback that hides the SMS panel dialog by setting isShowSmsPanelDialog on the shared
 * OtherReportVM to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM

private class SmsPanelDialogDismiss(private val screenVM: OtherReportVM) : Function0<Unit> {
    public override fun invoke() {
        screenVM.isShowSmsPanelDialog.value = false
    }
}
