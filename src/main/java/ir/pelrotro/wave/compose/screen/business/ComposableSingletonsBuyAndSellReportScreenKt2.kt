/*
 * Stores a composable that shows SearchBuyAndSellCard only while its Boolean argument is true;
 * false emits nothing.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell.SearchBuyAndSellCard

internal val ComposableSingletonsBuyAndSellReportScreenKt2: @Composable (Boolean) -> Unit = { visible ->
    if (visible) {
        SearchBuyAndSellCard()
    }
}
