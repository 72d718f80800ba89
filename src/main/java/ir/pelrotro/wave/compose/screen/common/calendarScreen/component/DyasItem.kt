/*
 * Draws one calendar day from items at the given index and gives it a click handler that passes
 * that same item back to onItemClick.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier
import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.compose.model.common.CalendarItem

@Composable
fun LazyItemScope.DyasItem(
    index: Int,
    items: List<CalendarItem>,
    onItemClick: (CalendarItem) -> Unit
) {
    // An index outside items throws IndexOutOfBoundsException, so index must come from this same
    // list.
    val item = items[index]
    CalendarDayItem(
        modifier = Modifier.sentryTag("<anonymous>")
            .then(Modifier),
        item = item,
        expandMode = false,
        onClick = remember(onItemClick, item) {
            // Keyed on onItemClick and item, so the handler object is only rebuilt when one of
            // them changes.
            DyasItemClickAction(onItemClick, item)
        },
    )
}
