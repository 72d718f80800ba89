package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.DatePickerButton

/**
 * Strip everything except digits from the input and update the [AddLoanPageVM] state.
 */
private fun installmentPeriodInput(vm: AddLoanPageVM, raw: String) {
    // Only digits are kept, so pasted text like "30 days" becomes "30"; an empty or all-letter
    // input passes an empty string to the view model, which must handle it.
    vm.updateInstallmentPeriodDays(raw.filter { it.isDigit() })
}
@Composable
private fun Dates(receiveDate: String?, firstInstallmentDate: String?, openReceiveDate: (String?) -> Unit, openFirstInstallmentDate: (String?) -> Unit) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
    ) {
        // Both pickers take weight(1f), so they split the row width equally.
        DatePickerButton(
            stringResource(R.string.receive_date), receiveDate,
            modifier = Modifier.weight(1f)
        ) {
            openReceiveDate(it)
        }

        // Inside a Row the height spacer adds no vertical gap; horizontal spacing comes from
        // spacedBy(12.dp).
        Spacer(modifier = Modifier.height(8.dp))
        DatePickerButton(
            stringResource(R.string.first_installment), firstInstallmentDate,
            modifier = Modifier.weight(1f)
        ) {
            openFirstInstallmentDate(it)
        }
    }
}

/**
 * The view model and state default to the Hilt instance and its current uiState, so callers may
 * pass only the NavController; the state is re-read on each recomposition.
 */
@Composable
private fun FabButtons(
    controller: NavController,
    vm: AddLoanPageVM = hiltViewModel(),
    state: AddLoanUiState = vm.uiState.collectAsState().value
) {
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        modifier = Modifier
            .fillMaxWidth()
    ) {
        FloatingActionButton(
            onClick = {
                onSaveClick({
                    controller.popBackStack()
                }, vm, context)
            }
        ) {
            Icon(
                painter = painterResource(R.drawable.save),
                contentDescription = "save",
                modifier = Modifier.size(24.dp)
            )
        }
        // Deletion is offered only when an existing loan is being edited; this button opens the
        // confirm dialog rather than deleting directly.
        if (state.editLoan != null) {
            FloatingActionButton(
                onClick = {
                    vm.updateShowRemoveDialog(true)
                },
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error
            ) {
                Icon(
                    painterResource(R.drawable.trash),
                    contentDescription = "delete",
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
