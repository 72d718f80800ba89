package ir.pelrotro.wave.compose.screen.common.noteScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * Note data shared by the note screens' parts: the list of all tags, kept up to date with the
 * database while anything collects it.
 */
@HiltViewModel
class ShareNoteVM @Inject constructor(
    private val repository: NoteRepository
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the query alive for five seconds after the last collector
     * leaves, so a brief gap such as a configuration change does not restart it. Collectors get an
     * empty list before the first result. Equal lists in a row are passed on once.
     */
    val tagList: StateFlow<List<Tag>> = repository.getAllTags()
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
