/*
 * Shows notes as a scrolling list, or a not-found message when there are none, and animates the
 * switch between the two based on whether the list is empty. NotesList only picks the branch. The
 * private List builds a lazy column of note items and a scroll-to-top button, and both share one
 * scroll state. The checkbox, customer, tag and item callbacks pass unchanged to every NoteItem.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component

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
    WaveAnimatedContent(
        notes.isEmpty(),
        Modifier,
        true
    ) { isEmpty ->
        if (isEmpty) {
            // Shown only when notes is empty, with 12dp padding around the message.
            NotFound(
                Modifier.padding(12.dp),
                stringResource(R.string.note_not_found)
            )
        } else {
            List(notes, onCheckBoxCLick, onCustomerClick, onTagClick, onItemClick)
        }
    }
}

@Composable
private fun List(
    notes: List<NoteWithCustomerAndTags>,
    onCheckBoxCLick: ((NoteWithCustomerAndTags, Boolean) -> Unit)? = null,
    onCustomerClick: (Customer) -> Unit = {},
    onTagClick: (Tag) -> Unit = {},
    onItemClick: (Long) -> Unit,
) {
    // Remembered once here so the column and the button read and move the same scroll position.
    val lazyListState = rememberLazyListState()
    Box(
        Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Becomes true once the first visible item is past index 0. For example, when note 3 is at
        // the top it is true, but a partly scrolled first note (index 0) still gives false.
        val showScrollBtn = lazyListState.firstVisibleItemIndex > 0
        // Adds 70dp of empty space after the last note, so it can scroll up past the bottom corner
        // where the button sits.
        LazyColumn(
            contentPadding = PaddingValues(bottom = 70.dp),
            reverseLayout = false,
            state = lazyListState,
            verticalArrangement = Arrangement.Top
        ) {
            // Keys come from the note ids, so animateItem can follow each note when the list
            // changes.
            items(items = notes, key = { it.note.id ?: -1 }) { notesWithTag ->
                NoteItem(
                    notesWithTag,
                    Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .padding(12.dp),
                    onCheckBoxCLick,
                    onCustomerClick,
                    onTagClick,
                    onItemClick
                )
            }
        }
        // Drawn after the column inside the Box, so it sits on top of the list at the bottom-start
        // corner.
        ScrollToTopButton(
            Modifier.align(Alignment.BottomStart),
            showScrollBtn,
            lazyListState,
        )

    }
}
