/*
 * Wraps a BuyAndSellReportVM so a lazy list item can draw the report footer by passing that view
 * model to Footer.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.Footer

internal class FooterItem(
    val screenVm: BuyAndSellReportVM,
) {

    @Composable
    fun LazyItemScope.invoke() {
        Footer(screenVm)
    }
}
