/*
 * Turns a per-item content-type function into an index-based one by reading items at p1.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import ir.pelrotro.wave.compose.model.common.CalendarItem

class DyasItemContentType(
    private val contentType: (CalendarItem) -> Any?,
    private val items: List<CalendarItem>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
