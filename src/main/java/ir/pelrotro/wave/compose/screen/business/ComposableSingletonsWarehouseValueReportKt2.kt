/*
 * Adapts ContentWarehouse into a composable that takes PaddingValues and passes them through
 * unchanged, so it fits a padding-aware content slot.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.ContentWarehouse

internal object ComposableSingletonsWarehouseValueReportKt2 {
    val `lambda-2`: @Composable (PaddingValues) -> Unit =
        @Composable { it: PaddingValues ->
            ContentWarehouse(it)
        }
}
