/*
 * Lets the shop header be emitted as a lazy list item through an extension invoke, which draws
 * Header with the stored shop name.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.Header

internal class ReportListShopHeader(
        private val shopName: String
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Header(shopName)
    }
}
