/*
 * Shows an alert dialog of labelled checkboxes built from a key-to-title map and returns the
 * chosen keys through onConfirmClick. The keys start from selectedItems and live in a remembered
 * snapshot list that the checkbox callbacks change. That list is read from selectedItems only on
 * first composition, so later changes to selectedItems are ignored while the dialog stays shown.
 * Keys in selectedItems that are missing from items stay in the list and are returned on confirm.
 * The body is always laid out right to left. In single mode the confirm button still returns the
 * current list, and no select-all button is shown.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Dialog that lists [items] as checkboxes. In multi-select mode the choice is
 * confirmed with the confirm button; otherwise tapping an item confirms it at once.
 */
@Composable
fun WaveDialogSelector(
    title:String,
    items:Map<Int,String>,
    selectedItems:List<Int>,
    confirm:String,
    icon: ImageVector,
    multiSelectMode: Boolean = true,
    onConfirmClick:(List<Int>)->Unit,
    onCloseClick:()->Unit,
){
    // remember keeps the toggled selection alive across recompositions of this dialog.
    val selected = remember { mutableStateListOf<Int>().apply { addAll(selectedItems) } }

    // Dismissing from outside calls only onCloseClick, so toggles made so far are not reported
    // through onConfirmClick.
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {
            TextButton(
                onClick = { onConfirmClick(selected.toList()) },
            ) { Text(confirm) }
        },
        modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
        dismissButton = {
            if (multiSelectMode) {
                // Selects every item and confirms
                TextButton(
                    onClick = {
                        items.forEach {
                            // The contains check keeps each key from being added a second time
                            // when it was already selected.
                            if (!selected.contains(it.key))
                                // New keys are appended in the map's order after the ones already
                                // selected. For example, with selected [3] and keys 1, 2 and 3,
                                // the list becomes [3, 1, 2] before it is confirmed.
                                selected.add(it.key)
                        }
                        onConfirmClick(selected.toList())
                    },
                ) { Text("همه") }
            }
        },
        icon = {
            Icon(
                imageVector = icon,
                contentDescription = title,
            )
        },
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
            )
        },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The column scrolls so that a long item list stays reachable inside the dialog's
                // bounds.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Rows appear in the map's iteration order, and each row's checked state is
                    // read from selected.
                    items.forEach{
                        // This local title shadows the dialog's title parameter only inside the
                        // loop body.
                        val title = it.value
                        // checked is recomputed from selected on each recomposition. Because
                        // selected is a snapshot list, changing it redraws the rows with no
                        // further state.
                        WaveCheckbox(
                            modifier = Modifier
                                .padding(3.dp)
                                .fillMaxWidth(),
                            title = title,
                            checked = selected.contains(it.key),
                            onCheckedChange = { checked ->
                                if (multiSelectMode) {
                                    // When a box is unchecked, this branch is skipped and the next
                                    // one removes the key if present. Adding only when absent
                                    // keeps the list free of repeats from this path.
                                    if (checked && !selected.contains(it.key)) {
                                        // For example, starting from [2], checking 5 gives [2, 5],
                                        // and then unchecking 2 gives [5]; the confirm button
                                        // would return [5].
                                        selected.add(it.key)
                                    } else if(selected.contains(it.key)) {
                                        // On a MutableList<Int>, remove takes the element, not an
                                        // index, so key 5 is removed rather than position 5. Only
                                        // the first match is removed.
                                        selected.remove(it.key)
                                    }
                                } else {
                                    // In single mode the tapped key alone is confirmed, whatever
                                    // the checked value or the contents of selected.
                                    onConfirmClick(listOf(it.key))
                                }
                            },
                        )
                    }
                }
            }
        },
    )
}
