/*
 * Holds the add/edit note form as one immutable AddNoteUiState in a StateFlow, which the UI reads
 * through uiState and changes through the update functions. Each change goes through update, which
 * copies the current state, so concurrent edits do not overwrite one another. selectNote loads a
 * stored note, records it as the edit target and copies its fields into the form. addNote,
 * updateNote and removeNote write the note and its tag links through NoteRepository. A note's tags
 * are kept as separate RelationNoteTag rows keyed by the note id.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddNoteVM @Inject constructor(
    private val repository: NoteRepository,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the read-only view below is what observers get.
     */
    private val _uiState = MutableStateFlow(AddNoteUiState())
    val uiState: StateFlow<AddNoteUiState> = _uiState.asStateFlow()

    // Intent/Actions
    fun updateEditNote(editNote: NoteWithCustomerAndTags?) {
        _uiState.update { it.copy(editNote = editNote) }
    }

    fun updateShowRemoveDialog(show: Boolean) {
        _uiState.update { it.copy(showRemoveDialog = show) }
    }

    fun updateTitle(title: String) {
        _uiState.update { it.copy(title = title) }
    }

    fun updateDescription(description: String) {
        _uiState.update { it.copy(description = description) }
    }

    fun updateShowDate(showDate: String) {
        _uiState.update { it.copy(showDate = showDate) }
    }

    fun updateAddDate(addDate: String) {
        _uiState.update { it.copy(addDate = addDate) }
    }

    fun updateDone(isDone: Boolean) {
        _uiState.update { it.copy(isDone = isDone) }
    }

    fun updateSelectedIcon(iconName: String, iconColor: Int) {
        _uiState.update {
            it.copy(
                slctdIconName = iconName,
                slctdIconColor = iconColor
            )
        }
    }

    fun updateSelectedTags(tags: List<Tag>) {
        // Copies the list so that later changes to the caller's list cannot alter the stored
        // state.
        _uiState.update { it.copy(slctdTags = tags.toList()) }
    }

    /**
     * Removes the tag if it is already selected, else adds it, using Tag equality; for example [A,
     * B] with B becomes [A], and with C becomes [A, B, C].
     */
    fun toggleTagSelection(tag: Tag) {
        _uiState.update {
            val newTags = it.slctdTags.toMutableList()
            if (newTags.contains(tag)) {
                newTags.remove(tag)
            } else {
                newTags.add(tag)
            }
            it.copy(slctdTags = newTags.toList())
        }
    }

    fun updateShowCustomerMenu(show: Boolean) {
        _uiState.update { it.copy(showCustomerMenu = show) }
    }

    fun updateShowHashtagMenu(show: Boolean) {
        _uiState.update { it.copy(showHashtagMenu = show) }
    }

    fun updateSelectedCustomer(customer: Customer?) {
        _uiState.update { it.copy(slctdCustomer = customer) }
    }

    fun updateShowIconSelector(show: Boolean) {
        _uiState.update { it.copy(showIconSelector = show) }
    }

    // Fill the Form
    private fun fillForm(noteWithDetails: NoteWithCustomerAndTags) {
        _uiState.update {
            it.copy(
                title = noteWithDetails.note.title,
                description = noteWithDetails.note.description ?: "",
                slctdCustomer = noteWithDetails.customer,
                slctdIconColor = noteWithDetails.note.icon_color ?: it.slctdIconColor,
                slctdIconName = noteWithDetails.note.icon_name ?: it.slctdIconName,
                addDate = noteWithDetails.note.adddate ?: "",
                showDate = noteWithDetails.note.showdate ?: "",
                isDone = noteWithDetails.note.isdone?.let { done -> done == 1 } ?: false,
                slctdTags = noteWithDetails.tags.toList()
            )
        }
    }

    // Core Data Operations
    fun addNote(item: NoteWithCustomerAndTags) = viewModelScope.launch {
        // The customer link is copied onto the note before insert, so the stored row matches the
        // selected customer, or null if none is selected.
        item.note.customer_id = item.customer?.id
        // The id returned by the insert is the key for the tag link rows. A tag without an id is
        // linked with -1.
        val noteId = repository.addNote(item.note)
        item.tags.forEach { tag ->
            addRelationNoteTag(RelationNoteTag(null, tag.id ?: -1, noteId))
        }
    }

    fun updateNote(item: NoteWithCustomerAndTags) = viewModelScope.launch {
        // A note without an id is skipped entirely.
        item.note.id?.let { noteId ->
            removeRelationNoteTag(noteId)
            item.tags.forEach { tag ->
                addRelationNoteTag(RelationNoteTag(null, tag.id ?: -1, noteId))
            }
            item.note.customer_id = item.customer?.id
            repository.updateNote(item.note)
        }
    }

    fun selectNote(id: Long) {
        // Runs on IO. The edit target is set even when the lookup gives null, but the form is
        // filled only for a found note.
        viewModelScope.launch(Dispatchers.IO) {
            val note = repository.getNote(id)
            updateEditNote(note)
            note?.let { fillForm(it) }
        }
    }

    fun removeNote(item: NoteWithCustomerAndTags) = viewModelScope.launch {
        // Tag links are deleted before the note row itself.
        item.note.id?.let { noteId ->
            removeRelationNoteTag(noteId)
            repository.deleteNote(item.note)
        }
    }

    fun addTag(tag: Tag) = viewModelScope.launch {
        repository.addTag(tag)
    }

    fun updateTag(tag: Tag) = viewModelScope.launch {
        repository.updateTag(tag)
    }

    fun removeTag(tag: Tag) {
        // The tag is dropped from the selection at once, and then deleted from storage in the
        // background.
        _uiState.update { it.copy(slctdTags = it.slctdTags.toMutableList().apply { remove(tag) }.toList()) }
        viewModelScope.launch {
            repository.deleteTag(tag)
        }
    }

    // Private helper functions
    private fun addRelationNoteTag(rlNoteTag: RelationNoteTag) = viewModelScope.launch {
        repository.addRelationNoteTag(rlNoteTag)
    }

    private suspend fun removeRelationNoteTag(noteId: Long) {
        repository.deleteRelationNoteTag(noteId)
    }

    fun selectCustomer(id: Long) = viewModelScope.launch(Dispatchers.IO) {
        // Whatever the lookup returns, including null, becomes the selected customer.
        updateSelectedCustomer(customerRepository.getCustomerById(id))
    }
}
