/*
 * Turns a per-item key function into an index-based one by reading items at p1.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import ir.pelrotro.wave.compose.model.common.CalendarItem

class DyasItemKey(
    private val key: (CalendarItem) -> Any,
    private val items: List<CalendarItem>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
