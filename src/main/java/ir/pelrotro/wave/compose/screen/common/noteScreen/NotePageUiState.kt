/*
 * Holds an immutable snapshot of a note page's state: whether the sort menu shows, the search and
 * sort input, optional customer and tag filters, and separate done and running note lists.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.Tag

/**
 * With all defaults, the state has the menu closed, no search or filters, show-date sorting and
 * empty lists.
 */
data class NotePageUiState(

    val showSortMenu: Boolean = false,
    val searchState: String = "",
    val sortState: String = "ORDER_BY_SHOW_DATE",
    val selectedCustomer: Customer? = null,
    val selectedTag: Tag? = null,
    val doneNoteList: List<NoteWithCustomerAndTags> = emptyList(),
    val runNoteList: List<NoteWithCustomerAndTags> = emptyList(),
)
