/*
 * Adds one lazy list item showing the title row, driven by the view model's isTitlesRprt state.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.foundation.lazy.LazyListScope
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

private fun LazyListScope.ReportListTitleRowItem(
    screenVM: MoeenReportVM
) {
    item {
        TitleRow(screenVM.isTitlesRprt.value)
    }
}
