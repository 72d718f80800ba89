/*
 * Shows an always-open dropdown for choosing a note's tags. Its top row creates a tag, and each
 * existing tag gets a row that toggles its selection or opens a delete or rename dialog. The
 * composable keeps no tag list of its own: every change goes out through a callback, and the
 * caller must pass the updated allTags and slctdTags back in. Local state holds only the draft
 * title and the tag, if any, that a dialog is open for. Closing is up to the caller, because
 * expanded is fixed to true and dismissing only calls onDismiss.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.all

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Tag

@Composable
fun HashtagMenu(
        allTags: List<Tag>,
        slctdTags: List<Tag>,
        onDismiss: () -> Unit,
        onSelect: (Tag) -> Unit,
        onAdd: (tag: Tag) -> Unit,
        onEdit: (tag: Tag) -> Unit,
        onRemove: (tag: Tag) -> Unit
) {

    // rememberSaveable keeps the draft title across configuration changes. The two dialog targets
    // below use plain remember, so they are lost on such a change and any open dialog closes.
    var newTitle by rememberSaveable { mutableStateOf("") }
    var deletingTag by remember { mutableStateOf<Tag?>(null) }
    var editingTag by remember { mutableStateOf<Tag?>(null) }
    // fillMaxWidth with wrapContentSize(TopEnd) pins the menu to the top end corner of the
    // available width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopEnd)
    ) {
        DropdownMenu(
            expanded = true,
            onDismissRequest = onDismiss,
        ) {
            DropdownMenuItem(
                text = {
                    WaveTextField(
                        text = newTitle,
                        onChange = { newTitle = it },
                        modifier = Modifier.fillMaxWidth(),
                        hint = stringResource(id = R.string.new_label),
                        isSingleLine = true
                    )
                },
                onClick = { },
                leadingIcon = {
                    Icon(
                        Icons.Rounded.Add,
                        null,
                        Modifier.clickable {
                            // Only the Add icon creates a tag, because the row's own onClick is
                            // empty. Only an empty draft is skipped; anything else goes to onAdd
                            // as a new Tag, and then the field is cleared.
                            if(newTitle.isNotEmpty()) {
                                onAdd(Tag(name = newTitle))
                                newTitle = ""
                            }
                        }
                    )
                },
                modifier = Modifier.padding(bottom = 4.dp)
            )
            // The divider appears only when tag rows follow it.
            if (allTags.isNotEmpty()) HorizontalDivider()
            // Right-to-left is forced for the tag rows whatever the device direction, so each
            // row's leading checkbox sits on the right and the delete and edit buttons sit on the
            // left.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The checkbox state comes from slctdTags.contains(tag), which relies on Tag
                // equality. Clicking the row and clicking the checkbox both call onSelect, so the
                // caller decides whether the tag is added or removed.
                for (tag in allTags) {
                    DropdownMenuItem(
                        text = { Text(tag.name) },
                        onClick = { onSelect(tag) },
                        leadingIcon = {
                            Checkbox(
                                checked = slctdTags.contains(tag),
                                onCheckedChange = { onSelect(tag) }
                            )
                        },
                        trailingIcon = {
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // Clicking delete only records the target, which opens the
                                // confirmation dialog; nothing is removed until the user confirms.
                                IconButton(
                                    content = { Icon(Icons.Rounded.Delete, null) },
                                    onClick = { deletingTag = tag }
                                )
                                IconButton(
                                    content = { Icon(Icons.Rounded.Edit, null) },
                                    onClick = { editingTag = tag }
                                )
                            }
                        }
                    )
                }
            }
        }
    }
    // The dialog stays up while deletingTag is non-null. Confirm and close both reset it to null,
    // and only confirm calls onRemove.
    deletingTag?.let {
        WaveDialog(
            title = stringResource(id = R.string.delete_label),
            text = stringResource(id = R.string.label) + " " + it.name + " " + stringResource(id = R.string.delete_confirmation),
            confirm = stringResource(id = R.string.yes),
            icon = Icons.Rounded.Delete,
            onConfirmClick = {
                onRemove(it)
                deletingTag = null
            },
            onCloseClick = {
                deletingTag = null
            }
        )
    }
    // On confirm, onEdit receives a copy of the tag with only its name replaced, so the tag's
    // other properties pass through unchanged.
    editingTag?.let {
        WaveInputDialog(
            title = stringResource(id = R.string.edit_label),
            icon = Icons.Rounded.Edit,
            defVal = it.name,
            onCloseClick = {
                editingTag = null
            },
            onConfirmClick = { newText ->
                onEdit(it.copy(name = newText))
                editingTag = null
            }
        )
    }
}
