/*
 * Keeps the note page's UI state in one StateFlow and fills its done and running note lists from
 * the repository. The public setters each copy one field into the state. search() reads the search
 * text, sort, customer and tag once, then starts two collectors. Each collector filters its
 * query's results by tag and writes one of the two lists. Filters changed later take effect only
 * on the next search() call.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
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
import kotlinx.coroutines.flow.update

@HiltViewModel
class NotePageVM @Inject constructor(
    private val repository: NoteRepository,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    /**
     * Holds the current search so that a new search cancels the previous collectors before
     * starting new ones.
     */
    private var job: Job? = null

    private val _uiState = MutableStateFlow(NotePageUiState())
    val uiState: StateFlow<NotePageUiState> = _uiState.asStateFlow()

    fun updateShowSortMenu(showSortMenu: Boolean) = _uiState.update {
        it.copy(showSortMenu = showSortMenu)
    }

    fun updateSearchState(searchState: String) = _uiState.update {
        it.copy(searchState = searchState)
    }

    fun updateSortState(sortState: String) = _uiState.update {
        it.copy(sortState = sortState)
    }

    fun updateSelectedCustomer(customer: Customer?) = _uiState.update {
        it.copy(selectedCustomer = customer)
    }

    fun updateSelectedTag(tag: Tag?) = _uiState.update {
        it.copy(selectedTag = tag)
    }

    private fun updateDoneNoteList(doneNoteList: List<NoteWithCustomerAndTags>) =
        _uiState.update {
            it.copy(doneNoteList = doneNoteList)
        }

    private fun updateRunNoteList(runNoteList: List<NoteWithCustomerAndTags>) =
        _uiState.update {
            it.copy(runNoteList = runNoteList)
        }

    fun search() {
        val state = uiState.value
        // Only the exact string "ORDER_BY_SHOW_DATE" gives ascending order; any other value sorts
        // descending.
        val desc = state.sortState != "ORDER_BY_SHOW_DATE"
        val nameFilter = state.searchState
        val selectedCustomer = state.selectedCustomer
        val selectedTag = state.selectedTag
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope stops a failure in one collector from cancelling the other, while
            // cancelling job still stops both.
            supervisorScope {
                launch {
                    // The true query feeds the done list and the false query below feeds the
                    // running list; the customer id is null when no customer is selected.
                    repository.getAllNotes(true, nameFilter, selectedCustomer?.id, desc)
                        .collect {
                            val filteredList = mutableListOf<NoteWithCustomerAndTags>()
                            // With no selected tag every item is kept; otherwise only notes whose
                            // tags contain an equal tag pass.
                            it.forEach { item ->
                                if (selectedTag != null && !item.tags.contains(selectedTag)) return@forEach
                                filteredList.add(item)
                            }
                            updateDoneNoteList(filteredList)
                        }
                }
                launch {
                    repository.getAllNotes(false, nameFilter, selectedCustomer?.id, desc)
                        .collect {
                            val filteredList = mutableListOf<NoteWithCustomerAndTags>()
                            it.forEach { item ->
                                if (selectedTag != null && !item.tags.contains(selectedTag)) return@forEach
                                filteredList.add(item)
                            }
                            updateRunNoteList(filteredList)
                        }
                }
            }
        }
    }

    fun updateDoneNote(note: Note) =
        viewModelScope.launch { repository.updateNote(note) }

    /**
     * Stores the loaded customer as the selection but does not re-run search, so the lists change
     * only after the next search() call.
     */
    fun setCustomerById(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            updateSelectedCustomer(customerRepository.getCustomerById(id))
        }
    }

}
