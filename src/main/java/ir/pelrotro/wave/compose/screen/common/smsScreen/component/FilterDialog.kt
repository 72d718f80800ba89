/*
 * Shows a modal dialog for choosing which banks with SMS to show. It reads the view model's UI
 * state, keeps an editable copy of the chosen banks in a state list, and draws one checkbox per
 * bank in allHaveSmsBanks in a right-to-left list. Ticking a box changes only the local list. The
 * confirm button closes the dialog and passes the list to vm.filterBanks, while the dismiss button
 * closes it and calls vm.filterBanks with no argument.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

@Composable
fun FilterDialog(
	vm: BankSmsScreenVM = hiltViewModel ()
) {
	
	// Collecting as state makes the dialog recompose each time the view model emits a new UI
	// state.
	val value by vm.uiState.collectAsState ()
	
	// Local copy of the selection, reset whenever the applied filter changes
	val filteredList = remember { mutableStateListOf<String> () }
	// Keyed on filteredBanks, so the list is refilled on first composition and whenever the
	// applied selection changes; other state updates leave unsaved ticks in place.
	LaunchedEffect(value.filteredBanks) {
		filteredList.clear ()
		filteredList.addAll (value.filteredBanks)
	}
	
	val allHaveSmsBanks = value.allHaveSmsBanks
	// Closing only clears the dialog flag and never calls filterBanks, so tapping outside applies
	// no local edits.
	val onDismiss = { vm.updateShowFilerDialog (false) }
	AlertDialog (
		onDismissRequest = onDismiss,
		confirmButton = {
			TextButton (
				modifier = Modifier.sentryTag ("FilterDialog"),
				onClick = {
					onDismiss ()
					vm.filterBanks (filteredList)
				},
				content = { Text (
					text = "ذخیره",
				) }
			)
		},
		dismissButton = {
			TextButton (
				modifier = Modifier.sentryTag ("FilterDialog"),
				onClick = {
					onDismiss ()
					vm.filterBanks ()
				},
				content = {
					Text (
						text = "حذف فیلتر",
					)
				}
			)
		},
		icon = {
			Icon (
				imageVector = Icons.Rounded.FilterList,
				contentDescription = "filter cion"
			)
		},
		title = {
			Text (
				fontSize = 16.sp,
				text = "فیلتر",
			)
		},
		text = {
			CompositionLocalProvider (
				value = LocalLayoutDirection provides LayoutDirection.Rtl
			) {
				LazyColumn (
					modifier = Modifier
						.sentryTag ("FilterDialog")
						.fillMaxWidth (),
					verticalArrangement = Arrangement.spacedBy (7.dp),
					content = {
						items (allHaveSmsBanks.size) { idx ->
							val bank = allHaveSmsBanks[idx]
							// Reading the snapshot list here means the row recomposes when that
							// bank is added or removed.
							val isSelected = filteredList.contains (bank)
							
							WaveCheckbox (
								modifier = Modifier.sentryTag ("<anonymous>"),
								text = bank,
								checked = isSelected,
								onCheckedChange = {
									if (filteredList.contains (bank)) {
										// A bank is only added while absent, so toggling never
										// adds a duplicate.
										filteredList.remove (bank)
									}
									else {
										filteredList.add (bank)
									}
								}
							)
						}
					}
				)
			}
		}
	)
	
}
