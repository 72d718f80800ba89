/*
 * Wraps a call to ValueReportBottomBar in a stored no-argument composable lambda that keeps one
 * instance for the object's lifetime.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.ValueReportBottomBar

internal object ComposableSingletonsWarehouseValueReportKt1 {
    val `lambda-1`: @Composable () -> Unit = @Composable {
        ValueReportBottomBar()
    }
}
