/*
 * Renders a day's events as a column: a DateItem header built from the first event's tdate, then
 * one EventItem per event, each passing onEvent through.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.model.common.Event

@Deprecated("")
@Composable
fun DayItem(events: List<Event>, onEvent: (Event) -> Unit) {
    // Returning early on an empty list keeps events[0] below from throwing.
    if (events.isEmpty())
        return
    Column {
        DateItem(events[0].tdate)
        Spacer(Modifier.height(3.dp))
        events.forEach {
            EventItem(it, onEvent = onEvent)
        }
        Spacer(Modifier.height(7.dp))
    }
}
