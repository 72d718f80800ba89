/*
 * Shows a filter dialog that lists each bank from allHaveSmsBanks as a checkbox and keeps a local
 * selection, seeded from filteredBanks. The search button closes the dialog and passes that
 * selection to filterBanks. The clear-filter button closes it and calls filterBanks with no
 * arguments. Closing sets showFilerDialog to false.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

@Composable
fun FilterDialog(vm: BankSmsScreenVM = hiltViewModel()) {
    val savedBanks = vm.filteredBanks.collectAsState().value
    // remember keeps this list across recompositions and copies savedBanks only on first
    // composition, so changes to filteredBanks while the dialog is open do not reach the
    // selection.
    val filteredList = remember { mutableStateListOf<String>().apply { addAll(savedBanks) } }
    val banksList = vm.allHaveSmsBanks.collectAsState().value

    // Back press and outside taps also use this lambda, so they close the dialog without applying
    // or clearing any filter.
    val close: () -> Unit = { vm.showFilerDialog.value = false }
    AlertDialog(
        onDismissRequest = close,
        confirmButton = {
            TextButton({
                close()
                vm.filterBanks(filteredList)
            }) {
                Text(stringResource(R.string.search))
            }
        },
        dismissButton = {
            TextButton({
                close()
                vm.filterBanks()
            }) {
                Text(stringResource(R.string.clear_filter))
            }
        },
        icon = {
            Icon(painterResource(R.drawable.filter_list), null)
        },
        title = {
            Text(stringResource(R.string.filter))
        },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Only the list is forced right-to-left, whatever the surrounding layout direction
                // is.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(7.dp)
                ) {
                    // The bank string is both the checkbox label and its key in the selection, so
                    // each toggle updates the snapshot list and recomposes the checked state.
                    items(banksList) { bank ->
                        WaveCheckbox(
                            null,
                            bank,
                            filteredList.contains(bank),
                            onSelect = {
                                if (filteredList.contains(bank)) {
                                    filteredList.remove(bank)
                                } else {
                                    // A bank is added only when it is absent, so toggling never
                                    // creates a duplicate entry.
                                    filteredList.add(bank)
                                }
                            },
                        )
                    }
                }
            }
        }
    )
}
