/*
 * Immutable state for the note editor: text fields, dates, done flag, chosen icon, tags and
 * customer, plus flags for open dialogs and menus.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * Date defaults call calendarToString() on each construction without them; copy() keeps the
 * current strings instead of recomputing.
 */
data class AddNoteUiState(
    val editNote: NoteWithCustomerAndTags? = null,
    val showRemoveDialog: Boolean = false,
    val title: String = "",
    val description: String = "",
    val showDate: String = calendarToString(),
    val addDate: String = calendarToString(),
    val isDone: Boolean = false,
    val slctdIconName: String = "cat_ic_3_1119",
    val slctdIconColor: Int = -1,
    val slctdTags: List<Tag> = listOf(),
    val showCustomerMenu: Boolean = false,
    val showHashtagMenu: Boolean = false,
    val slctdCustomer: Customer? = null,
    val showIconSelector: Boolean = false,
)
