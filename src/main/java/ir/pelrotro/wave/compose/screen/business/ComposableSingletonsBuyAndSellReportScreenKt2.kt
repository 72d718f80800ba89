package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable

internal val ComposableSingletonsBuyAndSellReportScreenKt2: @Composable (Boolean) -> Unit = { visible ->
    if (visible) {
        SearchBuyAndSellCard()
    }
}
