package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWarehouseValueReportKt1 {
    /**
     * Shared no-argument lambda; each invocation composes ValueReportBottomBar once.
     */
    val `lambda-1`: @Composable () -> Unit = @Composable {
        ValueReportBottomBar()
    }
}
