package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FooterItem(
    val screenVm: BuyAndSellReportVM,
) {

    /**
     * Only delegates to Footer with the shared view model.
     */
    @Composable
    fun LazyItemScope.invoke() {
        Footer(screenVm)
    }
}
