package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import ir.pelrotro.wave.compose.model.common.CalendarItem

/**
 * Binds one calendar item to a callback, turning it into a no-argument click handler.
 */
internal class WeeklyDyasItemClickAction(
    private val onItemClick: (CalendarItem) -> Unit,
    private val item: CalendarItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
