package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog as RemoveDialogComponent

/**
 * Confirmation dialog for deleting the loan being edited; state comes from the shared page view
 * model.
 */
@Composable
private fun RemoveDialog(
    controller: NavController, vm: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = vm.uiState.collectAsState().value,
) {
    RemoveDialogComponent(
        stringResource(R.string.delete_loan2),
        stringResource(R.string.delete_loan_confirmation2),
        { vm.updateShowRemoveDialog(false) },
        {
            // The dialog is hidden before removal starts; if editPLoan is null, the confirm button
            // only closes it and stays on the page.
            vm.updateShowRemoveDialog(false)
            uiState.editPLoan?.let { editPLoan ->
                // Leave the page once the loan has been removed
                vm.removePLoan(editPLoan).invokeOnCompletion { _ ->
                    controller.popBackStack()
                }
            }
        }
    )
}

/**
 * Two-way lent/borrowed selector; both options are disabled when an existing loan is being edited.
 */
@Composable
private fun LentBorrowed(
    vm: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = vm.uiState.collectAsState().value
) {
    val isLent = uiState.isLent
    Row(modifier = Modifier
        .selectableGroup()
        .fillMaxWidth()
        .padding(Dp(7f)), horizontalArrangement = Arrangement.spacedBy(Dp(12f))) {
        // The loan type can only be chosen while creating a new loan
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            isSelected = isLent,
            title = stringResource(R.string.lent),
            icon = Icons.Rounded.KeyboardArrowUp,
            isEnabled = uiState.editPLoan == null,
            isErrorTitle = true,
            onClick = {
                if (!isLent) {
                    // Clicking the already selected option does nothing, so the category survives
                    // a repeated tap.
                    vm.updateIsLent(true)
                    // The chosen category is cleared when the lent/borrowed type flips, so a
                    // category picked for the other type is never kept.
                    vm.updateCategory(null)
                }
            })
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            isSelected = !isLent,
            title = stringResource(R.string.borrowed),
            icon = Icons.Rounded.KeyboardArrowDown,
            isEnabled = uiState.editPLoan == null,
            onClick = {
                if (isLent) {
                    // Same rule as the lent option: switch type and clear the category together,
                    // only on a real change.
                    vm.updateIsLent(false)
                    vm.updateCategory(null)
                }
            })
    }
}
