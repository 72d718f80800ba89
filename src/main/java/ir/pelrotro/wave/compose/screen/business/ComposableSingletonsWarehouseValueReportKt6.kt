/*
 * Stores a RowScope composable that calls FabButtons, so they are laid out as children of the
 * enclosing row.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWarehouseValueReportKt6 {
    val `lambda-6`: @Composable RowScope.() -> Unit =
        @Composable {
            FabButtons()
        }
}
