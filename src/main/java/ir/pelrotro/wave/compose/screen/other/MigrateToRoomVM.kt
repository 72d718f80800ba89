/*
 * Exposes a readiness flag that turns true once the note repository's all-notes flow emits,
 * collecting it on the IO dispatcher in the view model's scope.
 */
package ir.pelrotro.wave.compose.screen.other

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MigrateToRoomVM @Inject constructor(
    private val repository: NoteRepository
) :
    ViewModel() {
    /**
     * Private mutable backing flag that starts false and is only ever set to true, so readiness
     * cannot revert.
     */
    private val _inited = MutableStateFlow(
        false
    )
    val inited: StateFlow<Boolean> = _inited.asStateFlow();

    init {
        // Opening the notes query forces the Room database to be created; signal readiness on first emission
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission logs the note count and sets the flag again; repeated true writes
            // cause no new emission, since a StateFlow skips equal values.
            repository.getAllNotes(false, "", null).collect { notes: List<NoteWithCustomerAndTags> ->
                Log.d("roomOpend", notes.size.toString() + " run note found")
                _inited.value = true
            }
        }
    }
}
