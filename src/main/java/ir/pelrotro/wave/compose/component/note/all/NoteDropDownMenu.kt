/*
 * Shows a sort-order dropdown for the note list with two choices: order by creation date or by
 * display date. Clicking either a row or its radio button stores the chosen enum name in a
 * DataStore-backed preference through rememberPreference. The checked radio comes from the view
 * model's sortState, not from that preference. The caller controls visibility through show and
 * onDismiss.
 */
package ir.pelrotro.wave.compose.component.note.all

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference
import ir.pelrotro.wave.compose.page.notes.NotePageVM

@Composable
fun NoteDropDownMenu(
    show: Boolean,
    onDismiss: () -> Unit,
    notePageVM: NotePageVM = hiltViewModel()
) {
    // Holds the enum name as a String, and uses ORDER_BY_SHOW_DATE's name as the default when
    // nothing is stored yet.
    var sortValue by rememberPreference(DataStoreKeys.NOTE_SORT_KEY, DataStoreKeys.NoteOrders.ORDER_BY_SHOW_DATE.name)
    // Only writes the preference and does not call onDismiss, so the menu stays open after a pick.
    val onItemClick:(DataStoreKeys.NoteOrders) -> Unit = {
        sortValue = it.name
    }
    // Read on each composition; the radio buttons compare this string against each enum's name, so
    // a value matching neither leaves both unchecked.
    val slctd = notePageVM.sortState.value
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 8.dp), contentAlignment = Alignment.TopStart) {
        DropdownMenu(
            expanded = show,
            onDismissRequest = { onDismiss() },
            modifier = Modifier.wrapContentSize(Alignment.TopEnd)
        ) {
            // Forces right-to-left layout inside the menu, so the header's Start alignment and
            // start padding fall on the right side for the Persian labels.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Text(
                    text = "مرتب سازی بر اساس",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 7.dp),
                    textAlign = TextAlign.Start
                )
                // The row click and the radio click both go to the same handler, so either one
                // selects creation-date ordering.
                DropdownMenuItem(text = { Text(text = "زمان ساخت یادداشت") }, onClick = {
                    onItemClick(DataStoreKeys.NoteOrders.ORDER_BY_ADD_DATE)
                }, leadingIcon = {
                    RadioButton(selected = slctd == DataStoreKeys.NoteOrders.ORDER_BY_ADD_DATE.name,
                        onClick = {
                            onItemClick(DataStoreKeys.NoteOrders.ORDER_BY_ADD_DATE)
                        })
                })
                DropdownMenuItem(text = { Text(text = "زمان نمایش یادداشت") }, onClick = {
                    onItemClick(DataStoreKeys.NoteOrders.ORDER_BY_SHOW_DATE)
                }, leadingIcon = {
                    RadioButton(selected = slctd == DataStoreKeys.NoteOrders.ORDER_BY_SHOW_DATE.name,
                        onClick = {
                            onItemClick(DataStoreKeys.NoteOrders.ORDER_BY_SHOW_DATE)
                        })
                })
            }
        }

    }
}
