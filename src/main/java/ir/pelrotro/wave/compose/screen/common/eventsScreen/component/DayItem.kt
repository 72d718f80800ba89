/*
 * Renders a list of events as one column, with a date header taken from the first event, then one
 * EventItem per event, with small fixed gaps around the items.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.event.DateItem
import ir.pelrotro.wave.compose.model.common.Event

@Composable
@Deprecated("")
fun DayItem(events: List<Event>, onEvent: (Event) -> Unit) {
    // An empty list renders nothing, which also keeps events[0] below from throwing.
    if (events.isEmpty()) return

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first event's tdate is shown, so the other events' dates never appear.
        DateItem(events[0].tdate)

        Spacer(modifier = Modifier.height(3.dp))
        events.forEach { event -> EventItem(event, onEvent = onEvent) }
        Spacer(modifier = Modifier.height(7.dp))

    }
}
