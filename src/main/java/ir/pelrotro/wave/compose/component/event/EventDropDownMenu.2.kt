/*
 * Shows a right-to-left dropdown menu with two checkbox items, each toggling one boolean
 * preference that filters events. Both preferences are read through rememberPreference, and each
 * item's row click and checkbox change call the same toggle lambda. Opening and closing are
 * controlled entirely by the caller through show and onDismiss.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference
import ir.pelrotro.wave.compose.page.events.EventPageVM

@Composable
fun EventDropDownMenu(
    show: Boolean,
    onDismiss: () -> Unit,
    eventPageVM: EventPageVM = hiltViewModel(),
) {
    // When these preferences have not been set, past events are shown and the all-events option is
    // off.
    val showPastEvent = rememberPreference(key = DataStoreKeys.EVENT_SHOW_PAST_KEY, defaultValue = true)
    val showAllEvent = rememberPreference(key = DataStoreKeys.EVENT_SHOW_ALL_KEY, defaultValue = false)

    // The row and its checkbox both use this lambda, so tapping either one flips the value exactly
    // once.
    val onAllEventClick = {
        showAllEvent.value = !showAllEvent.value
    }
    val onPastEventClick = {
        showPastEvent.value = !showPastEvent.value
    }


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp)
    ) {
        // Selecting an item does not call onDismiss, so the menu stays open while options are
        // toggled.
        DropdownMenu(
            expanded = show,
            onDismissRequest = onDismiss,
            modifier = Modifier.wrapContentSize(Alignment.TopEnd)
        ) {
            // Right-to-left layout puts the leading checkbox on the right side of each label.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                DropdownMenuItem(text = { Text(text = "رویداد های گذشته") }, onClick = onPastEventClick, leadingIcon = {
                    Checkbox(checked = showPastEvent.value, onCheckedChange = { onPastEventClick() })
                })
                DropdownMenuItem(text = { Text(text = "همه رویداد ها") }, onClick = onAllEventClick, leadingIcon = {
                    Checkbox(checked = showAllEvent.value, onCheckedChange = { onAllEventClick() })
                })
            }
        }
    }

}
