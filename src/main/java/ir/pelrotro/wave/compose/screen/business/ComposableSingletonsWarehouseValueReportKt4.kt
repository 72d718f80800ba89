/*
 * An empty RowScope composable lambda that fills a row content slot while emitting nothing.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWarehouseValueReportKt4 {
    val `lambda-4`: @Composable RowScope.() -> Unit =
        @Composable {
        }
}
