package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.model.business.ReportProductUsed

// Draws the report row at the given index of the lazy list
class BuyAndSellItemContent(private val items: List<ReportProductUsed>, private val screenVm: BuyAndSellReportVM) :
    @Composable
    LazyItemScope.(index: Int) -> Unit {

    /**
     * Index must lie within items; an index past the end throws, so the list handed in must be the
     * one the lazy list was sized from.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) =
        Item(items[index], index, screenVm)
}
