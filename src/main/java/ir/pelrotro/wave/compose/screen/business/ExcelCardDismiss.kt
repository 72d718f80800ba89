/*
 * Click callback that hides the Excel export card by setting isShowExcelCard on the shared
 * OtherReportVM to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM

private class ExcelCardDismiss(private val screenVM: OtherReportVM) : Function0<Unit> {
    public override fun invoke() {
        screenVM.isShowExcelCard.value = false
    }
}
