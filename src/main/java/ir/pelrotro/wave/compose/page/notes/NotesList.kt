/*
 * Shows notes in a vertical list, or a not-found message when there are none, and animates the
 * switch between the two. The public composable passes every callback unchanged to the private
 * list, which hands them to each NoteItem. onCheckBoxCLick may stay null. The list owns one scroll
 * state that both the LazyColumn and the scroll-to-top button overlaid on it use.
 */
package ir.pelrotro.wave.compose.page.notes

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
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.note.all.NoteItem
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.Tag

@Composable
fun NotesList(
    notes: List<NoteWithCustomerAndTags>,
    onCheckBoxCLick: ((NoteWithCustomerAndTags, Boolean) -> Unit)? = null,
    onCustomerClick: (Customer) -> Unit = {},
    onTagClick: (Tag) -> Unit = {},
    onItemClick: (noteId: Long) -> Unit
) {
    // The emptiness flag is the animated target, so a transition runs only when the list goes from
    // empty to non-empty or back, not on every change to the notes.
    WaveAnimatedContent(
        isEmpty = notes.isEmpty(),
        isVertical = true
    ) { isEmpty ->
        if (isEmpty) NotFound(Modifier.padding(12.dp), message = "یادداشتی یافت نشد.") else
            List(notes, onCheckBoxCLick, onCustomerClick, onTagClick, onItemClick)
    }
}

@Composable
private fun List(
    notes: List<NoteWithCustomerAndTags>,
    onCheckBoxCLick: ((NoteWithCustomerAndTags, Boolean) -> Unit)? = null,
    onCustomerClick: (Customer) -> Unit = {},
    onTagClick: (Tag) -> Unit = {},
    onItemClick: (noteId: Long) -> Unit
) {
    // Remembered so the scroll position survives recompositions, and shared with ScrollToTopButton
    // so that button can read and drive it.
    val state = rememberLazyListState()

    Box(
        Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Read during composition, so it updates as scrolling changes the first visible item.
        // Index 0 gives false, and any later index gives true.
        val isScrolled = state.firstVisibleItemIndex > 0
        LazyColumn(
            state = state,
            contentPadding = PaddingValues(bottom = 70.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Keying by note id lets animateItemPlacement follow each note when the list reorders.
            items(notes, key = { it.note.id ?: -1 }) {
                NoteItem(
                    note = it,
                    modifier = Modifier
                        .animateItemPlacement()
                        .fillMaxWidth()
                        .padding(12.dp),
                    onCheckBoxCLick = onCheckBoxCLick,
                    onCustomerClick = onCustomerClick,
                    onTagClick = onTagClick,
                    onItemClick = onItemClick
                )
            }
        }
        ScrollToTopButton(
            Modifier
                .align(Alignment.BottomStart),
            isScrolled,
            state
        )
    }
}
