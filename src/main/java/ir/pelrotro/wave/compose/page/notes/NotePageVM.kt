/*
 * Holds the notes page's search text, sort order, customer and tag filters and turns them into two
 * observable lists, done notes and running notes. search() snapshots the filters, cancels any
 * earlier query job and starts one repository collector per list, each applying the tag filter
 * before publishing. setCustomerById only fills the customer filter; the lists change only when
 * search() runs again.
 */
package ir.pelrotro.wave.compose.page.notes

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class NotePageVM @Inject constructor(private val repository: NoteRepository, private val customerRepository: CustomerRepository) : ViewModel() {
    private var job: Job? = null

    val showSortMenu = mutableStateOf(false)
    val searchState = mutableStateOf("")
    /**
     * Compared only with the show-date order name, so any other string means ordering by add date.
     */
    var sortState: MutableStateFlow<String> = MutableStateFlow(DataStoreKeys.NoteOrders.ORDER_BY_SHOW_DATE.name)
    val selectedCustomer = mutableStateOf<Customer?>(null)
    val selectedTag = mutableStateOf<Tag?>(null)

    private val _doneNoteList = MutableStateFlow<List<NoteWithCustomerAndTags>>(listOf())
    private val _runNoteList = MutableStateFlow<List<NoteWithCustomerAndTags>>(listOf())

    val doneNoteList: StateFlow<List<NoteWithCustomerAndTags>> = _doneNoteList.asStateFlow()
    val runNoteList: StateFlow<List<NoteWithCustomerAndTags>> = _runNoteList.asStateFlow()

    fun search() {
        // Any order other than by show date sorts by add date
        val orderAddDate = DataStoreKeys.NoteOrders.ORDER_BY_SHOW_DATE.name != sortState.value
        // The filters are copied here so a running query keeps the values it started with even if
        // the UI state changes later.
        val search = searchState.value
        val customer = selectedCustomer.value
        val tag = selectedTag.value
        // Stopping the old job ends its collectors, so a previous query cannot overwrite the lists
        // after a new search begins.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps one collector running if the other fails.
            supervisorScope {
                launch {
                    // The first argument true feeds the done list and false feeds the running list
                    // below.
                    repository.getAllNotes(true, search, customer?.id, orderAddDate).collect {
                        // The tag is matched in memory with contains; a null tag keeps every note.
                        _doneNoteList.value = it.filter { noteWithCustomerAndTags -> tag == null || noteWithCustomerAndTags.tags.contains(tag) }
                    }
                }
                launch {
                    repository.getAllNotes(false, search, customer?.id, orderAddDate).collect {
                        _runNoteList.value = it.filter { noteWithCustomerAndTags -> tag == null || noteWithCustomerAndTags.tags.contains(tag) }
                    }
                }
            }
        }
    }

    fun updateDoneNote(note: Note) = viewModelScope.launch { repository.updateNote(note) }

    fun setCustomerById(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The customer is fetched off the main thread.
            selectedCustomer.value = customerRepository.getCustomerById(id)
        }
    }
}
