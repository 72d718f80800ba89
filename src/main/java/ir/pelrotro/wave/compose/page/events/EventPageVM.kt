/*
 * Loads events from the repository into a state flow the UI observes, filtered by a date range
 * computed from today's date and two toggle flows. It also fetches one receive record by id on the
 * IO dispatcher and hands it to a callback on the main dispatcher. Each call to search cancels the
 * previous collection and starts a new one.
 */
package ir.pelrotro.wave.compose.page.events

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.roomRepository.EventRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class EventPageVM @Inject constructor(private val repository: EventRepository,private val receiveRepository:ReceiveRepository) :
    ViewModel() {

    /**
     * Holds the running search collection so that only one query feeds _eventsList at a time.
     */
    private var job: Job? = null

    private val _eventsList = MutableStateFlow(emptyList<Event>())
    val eventsList = _eventsList.asStateFlow()

    val showDropMenu = mutableStateOf(false)
    /**
     * Both toggles are read only when search starts, so changing them has no effect until search
     * is called again.
     */
    var showAllEvent = MutableStateFlow(false)
    var showPastEvent = MutableStateFlow(true)

    fun search() {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // [0] is the lower bound, [1] the upper bound of the date range
            val datList = Extra.getFromToNextMonth(CivilDate())
            // When a toggle is on, null is passed in place of the matching bound.
            repository.getEvents(
                if (showPastEvent.value) {
                    null
                } else {
                    datList[0]
                },
                if (showAllEvent.value) null else datList[1]
            ).distinctUntilChanged().collect {
                _eventsList.value = it
            }
        }
    }
    fun getReceive(id:Int,get:(ReceiveWithCardAndCat)->Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val res = receiveRepository.getReceiveById(id)
            // The callback runs on Main so it can update UI state, and it is skipped if the scope
            // is already cancelled.
            viewModelScope.launch(Dispatchers.Main){
                get(res)
            }
        }
    }
}
