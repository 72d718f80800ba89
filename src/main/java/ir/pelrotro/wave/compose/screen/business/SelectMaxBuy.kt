/*
 * Menu callback that sets OtherReportVM.selectedSearchType to MaxBuy; ExcelSaveHandler later reads
 * this value to choose the exported sheet title.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchOtherReportTypes

private class SelectMaxBuy(private val screenVM: OtherReportVM) : Function0<Unit> {
    public override fun invoke() {
        screenVM.selectedSearchType.value = SearchOtherReportTypes.MaxBuy
    }
}
