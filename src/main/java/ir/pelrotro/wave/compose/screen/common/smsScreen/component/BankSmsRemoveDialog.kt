/*
 * Shows a confirmation dialog for deleting the selected bank SMS items, reading the selection from
 * the shared view model and sending close and delete requests back to it.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

@Composable
fun BankSmsRemoveDialog(
    vm: BankSmsScreenVM = hiltViewModel()
) {

    // Collecting the state as Compose state makes the dialog recompose whenever the selection
    // changes.
    val uiState by vm.uiState.collectAsState()

    val context = LocalContext.current

    // With nothing selected, no dialog is drawn: a snack message is shown and the show-dialog flag
    // is cleared.
    if (uiState.selectedList.isEmpty()) {
        vm.showSnack(context.resources.getString(R.string.no_item_selected))
        vm.updateShowRemoveDialog(false)
    } else
        RemoveDialog(
            title = stringResource(id = R.string.delete) + " " + uiState.selectedList.size + " " + stringResource(
                id = R.string.sms
            ),
            text = stringResource(id = R.string.delete_selected_sms_confirmation),
            onCloseClick = {
                vm.updateShowRemoveDialog(false)
            }, onConfirmClick = {
                vm.updateShowRemoveDialog(false)
                vm.removeSelectedBankSms()
            }
        )
}
