/*
 * Holds a note editor's form as Compose state and saves notes, tags and note-tag links through
 * NoteRepository. selectNote loads a note into editNote, and fillForm then copies its fields into
 * the form state. addNote, updateNote and removeNote take a NoteWithCustomerAndTags, copy the
 * customer's id onto the note, and keep the link rows in step with the note's tag list. Each write
 * runs in a coroutine in viewModelScope.
 */
package ir.pelrotro.wave.compose.page.notes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import ir.pelrotro.wave.compose.util.calendarToString
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddNoteVM @Inject constructor(
    private val repository: NoteRepository,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    val editNote = mutableStateOf<NoteWithCustomerAndTags?>(null)
    val showRemoveDialog = mutableStateOf(false)
    var title = mutableStateOf("")
    var description = mutableStateOf("")
    var showDate = mutableStateOf(calendarToString())
    var addDate = mutableStateOf(calendarToString())
    var isDone = mutableStateOf(false)
    var slctdIconName = mutableStateOf("cat_ic_3_1119")
    var slctdIconColor = mutableStateOf(-1)
    val slctdTags = mutableStateListOf<Tag>()
    var showCustomerMenu = mutableStateOf(false)
    var showHashtagMenu = mutableStateOf(false)
    val slctdCustomer = mutableStateOf<Customer?>(null)

    /**
     * Does nothing while editNote is null. A null description, add date or show date becomes an
     * empty string. A null icon color or icon name keeps the current form value. An isdone of 1
     * maps to true and any other value to false. Tags are cleared before adding, so the list
     * mirrors the note.
     */
    fun fillForm() {
        editNote.value?.let { item ->
            title.value = item.note.title
            description.value = item.note.description ?: ""
            slctdCustomer.value = item.customer
            slctdIconColor.value = item.note.icon_color ?: slctdIconColor.value
            slctdIconName.value = item.note.icon_name ?: slctdIconName.value
            addDate.value = item.note.adddate ?: ""
            showDate.value = item.note.showdate ?: ""
            isDone.value = item.note.isdone == 1
            slctdTags.clear()
            slctdTags.addAll(item.tags)
        }
    }

    /**
     * The id returned by repository.addNote becomes note_id on each link row, so links are written
     * only after the insert returns. A tag without an id is linked with tag_id -1.
     */
    fun addNote(item: NoteWithCustomerAndTags) = viewModelScope.launch {
        val note = item.note
        note.customer_id = item.customer?.id
        val noteId = repository.addNote(note)
        item.tags.forEach {
            addRelationNoteTag(
                RelationNoteTag(
                    tag_id = it.id ?: -1,
                    note_id = noteId
                )
            )
        }
    }

    /**
     * A note without an id is skipped. removeRelationNoteTag suspends, so old links are gone
     * before the new ones are inserted, each in its own launched coroutine.
     */
    fun updateNote(item: NoteWithCustomerAndTags) = viewModelScope.launch {
        val id = item.note.id ?: return@launch
        removeRelationNoteTag(id)
        item.tags.forEach {
            addRelationNoteTag(
                RelationNoteTag(
                    tag_id = it.id ?: -1,
                    note_id = id
                )
            )
        }

        val note = item.note
        note.customer_id = item.customer?.id
        repository.updateNote(note)
    }

    fun selectNote(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            editNote.value = repository.getNote(id)
            fillForm()
        }
    }

    /**
     * Links are deleted before the note row.
     */
    fun removeNote(item: NoteWithCustomerAndTags) = viewModelScope.launch {
        val id = item.note.id ?: return@launch
        removeRelationNoteTag(id)
        repository.deleteNote(item.note)
    }

    fun addTag(tag: Tag) = viewModelScope.launch { repository.addTag(tag) }
    fun updateTag(tag: Tag) = viewModelScope.launch { repository.updateTag(tag) }
    fun removeTag(tag: Tag) = viewModelScope.launch { repository.deleteTag(tag) }

    /**
     * Launches a separate coroutine, so callers do not wait for the insert.
     */
    private fun addRelationNoteTag(rlNoteTag: RelationNoteTag) = viewModelScope.launch {
        repository.addRelationNoteTag(rlNoteTag)
    }

    private suspend fun removeRelationNoteTag(noteId: Long) {
        repository.deleteRelationNoteTag(noteId)
    }

    fun selectCustomer(id: Long) = viewModelScope.launch(Dispatchers.IO) {
        slctdCustomer.value = customerRepository.getCustomerById(id)
    }
}
