/*
 * Delegates to FabButtons; the RowScope receiver means it can only be called inside a Row.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun RowScope.MoeenReportFabItem() {
    FabButtons()
}
