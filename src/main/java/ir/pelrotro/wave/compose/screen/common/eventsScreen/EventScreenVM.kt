/*
 * Keeps the event screen's UI state in a state flow and fills its event list from the event
 * repository. The three public setters change flags in that state. search() reads the current
 * flags once, turns them into an optional date range and streams the matching events into the
 * state until the next search replaces it.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.roomRepository.EventRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CivilDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EventScreenVM @Inject constructor(
    private val repository: EventRepository,
    private val receiveRepository: ReceiveRepository,
) : ViewModel() {
    /**
     * Holds the running search collection, so only one collector writes eventsList at a time.
     */
    private var job: Job? = null
    private val _uiState = MutableStateFlow(EventScreenUiState())
    val uiState: StateFlow<EventScreenUiState> = _uiState.asStateFlow()

    fun updateShowDropMenu(value: Boolean) {
        _uiState.update {
            it.copy(showDropMenu = value)
        }
    }

    /**
     * Like showPastEvent, this flag only changes the results on the next search() call, because
     * search reads it once at launch.
     */
    fun updateShowAllEvent(value: Boolean) {
        _uiState.update {
            it.copy(showAllEvent = value)
        }
    }

    fun updateShowPastEvent(value: Boolean) {
        _uiState.update {
            it.copy(showPastEvent = value)
        }
    }

    private fun updateEventsList(value: List<Event>) {
        _uiState.update {
            it.copy(eventsList = value)
        }
    }


    /**
     * Cancels any earlier collection before launching, so a stale query can't overwrite newer
     * results.
     */
    fun search() {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val currentState = _uiState.value
            // Element 0 is used as the lower bound and element 1 as the upper bound.
            val range = Extra.getFromToNextMonth(CivilDate())

            // A null bound leaves that side of the date range open
            val fromDate = if (currentState.showPastEvent) null else range[0]
            val toDate = if (currentState.showAllEvent) null else range[1]

            // distinctUntilChanged skips emissions equal to the last list, and collection runs
            // until the job is cancelled.
            repository.getEvents(fromDate, toDate).distinctUntilChanged().collect{ listEvent ->
                updateEventsList(listEvent)
            }
         }
    }
}
