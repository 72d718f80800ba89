/*
 * Delegates to Footer; the LazyItemScope receiver limits calls to a lazy list item's content
 * block.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.ReportFooterItem() {
    Footer()
}
