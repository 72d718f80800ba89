/*
 * Adds one lazy list item with the shop-name header. A null shopName throws when the item is
 * composed.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.foundation.lazy.LazyListScope

private fun LazyListScope.ReportListHeaderItem(
    shopName: String?
) {
    item {
        Header(shopName!!)
    }
}
