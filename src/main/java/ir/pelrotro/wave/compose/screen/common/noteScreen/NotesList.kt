/*
 * Shows a list of notes, or a not-found message when the list is empty, switching between the two
 * through WaveAnimatedContent keyed on whether the list is empty. NotesList passes every callback
 * unchanged to the private List, which renders each note as a NoteItem in a LazyColumn and
 * overlays a ScrollToTopButton. The column and the button share one LazyListState, so the button
 * reads the scroll position and scrolls that same list.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.all.NoteItem

@Composable
fun NotesList(
    notes: List<NoteWithCustomerAndTags>,
    onCheckBoxCLick: ((NoteWithCustomerAndTags, Boolean) -> Unit)? = null,
    onCustomerClick: (Customer) -> Unit = {},
    onTagClick: (Tag) -> Unit = {},
    onItemClick: (Long) -> Unit,
) {

    WaveAnimatedContent(notes.isEmpty(), Modifier, true) { listIsEmpty ->
        if (listIsEmpty)
            NotFound(Modifier.padding(12.dp), stringResource(R.string.note_not_found))
        else List(
            notes,
            onCheckBoxCLick,
            onCustomerClick,
            onTagClick,
            onItemClick
        )
    }
}

/**
 * The defaults here never take effect, because NotesList always passes all five arguments.
 */
@Composable
private fun List(
    notes: List<NoteWithCustomerAndTags>,
    onCheckBoxCLick: ((NoteWithCustomerAndTags, Boolean) -> Unit)? = null,
    onCustomerClick: (Customer) -> Unit = {},
    onTagClick: (Tag) -> Unit = {},
    onItemClick: (Long) -> Unit
) {
    // Remembered across recompositions and shared by the column and the button.
    val noteListState = rememberLazyListState()
    Box(
        Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // For example, firstVisibleItemIndex 3 gives true and the button shows, while 0 hides it.
        // Reading the state here recomposes this Box as the list scrolls.
        val props = noteListState.firstVisibleItemIndex > 0
        // The 70dp bottom padding adds empty space after the last item.
        LazyColumn(
            state = noteListState,
            contentPadding = PaddingValues(bottom = 70.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Keys let animateItem follow notes by identity. Any note with a null id gets the key
            // -1.
            items(notes, key = { it.note.id ?: -1 }) { note ->
                NoteItem(
                    modifier = Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .padding(12.dp),
                    item = note,
                    onCheckBoxCLick = onCheckBoxCLick,
                    onCustomerClick = onCustomerClick,
                    onTagClick = onTagClick,
                    onItemClick = onItemClick
                )
            }
        }
        // Declared after the LazyColumn, so it draws above the list at the bottom-start corner.
        ScrollToTopButton(
            modifier = Modifier.align(Alignment.BottomStart),
            showFabUp = props,
            listState = noteListState
        )
    }
}
