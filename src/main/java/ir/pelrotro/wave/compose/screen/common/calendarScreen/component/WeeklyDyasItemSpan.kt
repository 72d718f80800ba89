/*
 * Adapts a span function that takes a calendar item into the grid's index-based form. Each call
 * looks up items at p2 and passes the span scope p1 through unchanged.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import ir.pelrotro.wave.compose.model.common.CalendarItem

class WeeklyDyasItemSpan(
    private val span: (LazyGridItemSpanScope, CalendarItem) -> GridItemSpan,
    private val items: List<CalendarItem>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan = span(p1, items[p2])
}
