/*
 * Immutable state for the events screen: by default the drop menu is closed, showAllEvent is off,
 * showPastEvent is on and there are no events, and updates go through copy.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen

import ir.pelrotro.wave.compose.model.common.Event

data class EventScreenUiState(
    val showDropMenu: Boolean = false,
    val showAllEvent: Boolean = false,
    val showPastEvent: Boolean = true,
    val eventsList: List<Event> = emptyList()
)
