/*
 * Draws the report's title row as a lazy list item, passing TitleRow the view model's isTitlesRprt
 * value, which BottomSheetTitlesRprtAction sets, each time this composes.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.TitleRow

internal class ReportListTitleRow(
        private val screenVM: MoeenReportVM
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        TitleRow(screenVM.isTitlesRprt.value);
    }
}
