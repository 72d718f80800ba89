/*
 * Holds the report view model and, inside a lazy item scope, draws Header with it.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HeaderItem(
    val screenVm: BuyAndSellReportVM,
) {

    @Composable
    fun LazyItemScope.invoke() {
        Header(screenVm)
    }
}
