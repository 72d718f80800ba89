/*
 * Stores one composable lambda that passes the PaddingValues it receives, unchanged, to
 * ContentBuyAndSell.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.ContentBuyAndSell

internal val ComposableSingletonsBuyAndSellReportScreenKt1: @Composable (PaddingValues) -> Unit = { paddingValues ->
    ContentBuyAndSell(paddingValues)
}
