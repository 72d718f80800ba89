/*
 * Stores the bottom sheet's date string as the view model's toDate, unparsed, in the same way
 * BottomSheetFromDateAction handles fromDate.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class BottomSheetToDateAction(private val screenVM: MoeenReportVM): Function1<String, Unit> {
    override fun invoke(it: String) {
        screenVM.toDate.value = it
    }
}
