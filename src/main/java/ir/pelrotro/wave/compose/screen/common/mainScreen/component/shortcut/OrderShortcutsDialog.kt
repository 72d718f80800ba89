/*
 * Shows a dialog where the user long-presses and drags to reorder a list of shortcut strings, then
 * hands the new order to onSave or leaves through onDismiss. Moves are applied to a local state
 * list, so nothing reaches the caller until Save is pressed. Row rendering is shared by a private
 * helper that picks the icon and label from each string's prefix.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EventNote
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CustomerIcon
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun OrderShortcutsDialog(
    shortcuts: List<String>,
    onDismiss: () -> Unit,
    onSave: (List<String>) -> Unit
) {
    // Remembered without a key, so the copy is made only on first composition; later changes to
    // the shortcuts argument are not picked up while the dialog stays composed.
    val sortedShortcuts = remember { shortcuts.toMutableStateList() }

    val view = LocalView.current
    val state = rememberLazyListState()
    // Example of the shift: dragging from list index 3 to index 1 removes sortedShortcuts[2] and
    // inserts it at position 0.
    val reorderableState = rememberReorderableLazyListState(
        state,
        onMove = { from, to ->
            // list indices are shifted by one because of the header item
            sortedShortcuts.add(
                to.index - 1,
                sortedShortcuts.removeAt(from.index - 1)
            )
            ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.SEGMENT_FREQUENT_TICK)
        }
    )

    // Save passes the live state list to onSave and does not call onDismiss, so closing the dialog
    // after saving is up to the caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onSave(sortedShortcuts)
                }
            ) {
                Text(stringResource(R.string.save))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(stringResource(R.string.cancel))
            }
        },
        icon = {
            Icon(
                imageVector = Icons.Outlined.EventNote,
                contentDescription = null
            )
        },
        title = {
            Text(stringResource(R.string.projects_order))
        },
        text = {
            LazyColumn(state = state) {
                // This header is list index 0 and is not wrapped in ReorderableItem, so it cannot
                // be dragged; its presence is why onMove subtracts one.
                item {
                    Text(stringResource(R.string.projects_order_warning))
                }

                // Each string serves as both the lazy key and the ReorderableItem key, so the two
                // match; the strings must be unique, because LazyColumn rejects duplicate keys.
                itemsIndexed(
                    sortedShortcuts,
                    key = { _, item -> item }
                ) { _, shortcut ->
                    ReorderableItem(
                        reorderableState,
                        key = shortcut,
                        modifier = Modifier.padding(vertical = 2.dp)
                    ) { isDragging ->
                        WaveShadowCard {
                            // The drag handle covers the whole row, so a long press anywhere on it
                            // starts the drag, with haptic ticks at the start and the end.
                            ShortcutItem(
                                shortcut,
                                Modifier.longPressDraggableHandle(
                                    onDragStarted = {
                                        ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_START)
                                    },
                                    onDragStopped = {
                                        ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_END)
                                    }
                                )
                            )
                        }
                    }
                }
            }
        },
    )
}

@Composable
private fun ShortcutItem(type: String, modifier: Modifier) {
    Row(
        modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Customer shortcuts carry a numeric id after the first colon, so "<prefix>:42" yields 42;
        // a string with no colon or a non-numeric id throws here.
        if (type.startsWith(ShortcutObject.SH_TYPE_S_CUSTOMER.value)) {
            CustomerIcon(type.split(":")[1].trim().toLong(), iconSize = 24.dp)
        } else {
            ShortcutIcon(type, MaterialTheme.colorScheme.primary)
        }

        Text(
            text = when {
                // Customer entries all show the same generic label, while other types take their
                // title from getShortcutTitle.
                type.startsWith(ShortcutObject.SH_TYPE_S_CUSTOMER.value) -> stringResource(R.string.specific_person)
                else -> getShortcutTitle(type, true, LocalContext.current)
            },
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
