/*
 * Renders a drop-down with two checkbox rows that flip two stored event filter flags, one for past
 * events and one for all events. The caller controls visibility through show, and each dismiss
 * request is passed straight to onDismiss, so the caller must set show to false to close the menu.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen.component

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import io.sentry.compose.sentryTag

import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference

@Composable
fun EventDropDownMenu(
    show: Boolean,
    onDismiss: () -> Unit,
) {
    // Both flags come from rememberPreference under their DataStoreKeys entries, with true passed
    // as the second argument for the past flag and false for the all flag.
    val showPast = rememberPreference(DataStoreKeys.EVENT_SHOW_PAST_KEY, true)
    val showAll = rememberPreference(DataStoreKeys.EVENT_SHOW_ALL_KEY, false)
    // Each toggle is rebuilt only when its state object changes, and it reads the current value at
    // call time, so a false flag becomes true on the next tap.
    val toggleAll = remember(showAll) { { showAll.value = !showAll.value } }
    val togglePast = remember(showPast) { { showPast.value = !showPast.value } }
    Box(
        modifier = Modifier
            .sentryTag("EventDropDownMenu")
            .fillMaxWidth()
            .padding(start = 8.dp)
    ) {
        val dismiss = remember(onDismiss) { { onDismiss() } }
        DropdownMenu(
            expanded = show,
            onDismissRequest = dismiss,
            modifier = Modifier
                .sentryTag("EventDropDownMenu")
                .wrapContentSize(Alignment.TopEnd)
        ) {
            // Menu items are laid out right-to-left
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

                // The row click and the checkbox both call the same toggle and ignore the value
                // the checkbox proposes, so a tap on either one flips the flag exactly once.
                DropdownMenuItem(
                    text = { Text(text = "رویداد های گذشته") },
                    onClick = togglePast,
                    leadingIcon = {
                        Checkbox(
                            checked = showPast.value,
                            onCheckedChange = { togglePast() },
                            modifier = Modifier.sentryTag("EventDropDownMenu")
                        )
                    },
                    modifier = Modifier.sentryTag("EventDropDownMenu")
                )
                // Same wiring as the row above, bound to showAll instead of showPast.
                DropdownMenuItem(
                    text = { Text(text = "همه رویداد ها") },
                    onClick = toggleAll,
                    leadingIcon = {
                        Checkbox(
                            checked = showAll.value,
                            onCheckedChange = { toggleAll() },
                            modifier = Modifier.sentryTag("EventDropDownMenu")
                        )
                    },
                    modifier = Modifier.sentryTag("EventDropDownMenu")
                )
            }
        }
    }
}
