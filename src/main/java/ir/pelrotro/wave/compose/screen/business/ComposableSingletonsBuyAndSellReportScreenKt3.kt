/*
 * Stores a RowScope composable whose body only calls FabButtons, with no arguments.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsBuyAndSellReportScreenKt3: @Composable RowScope.() -> Unit = {
    FabButtons()
}
