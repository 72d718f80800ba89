package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.DatePickerButton

@Composable
private fun Dates(
    startDate: String,
    returnPayDate: String,
    onStartDateChange: (start: String) -> Unit,
    onReturnDateChange: (now: String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)  ,
        verticalAlignment = Alignment.Top
    ) {
        DatePickerButton(
            title = stringResource(id = R.string.start_date),
            text = startDate,
            modifier = Modifier.weight(1F),
            onNowClick = onStartDateChange,
        )
        Spacer(modifier = Modifier.height(8.dp))
        DatePickerButton(
            title = stringResource(id = R.string.return_date),
            text = returnPayDate,
            modifier = Modifier.weight(1F),
            onNowClick = onReturnDateChange,
        )
    }
}

@Composable
private fun FabButtons(
    navController: NavController,
    pageVM: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = pageVM.uiState.collectAsState().value,
) {
    // Captured during composition because the click lambda cannot read composition locals.
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        FloatingActionButton(
            onClick = {
                onSaveClick(
                    context = context,
                    onDone = { navController.popBackStack() },
                    pageVM = pageVM,
                    uiState = uiState,
                )
            },
        ) {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = stringResource(id = R.string.save_payment),
            )
        }
        // The delete button is only offered when editing an existing loan
        if (uiState.editPLoan != null) {
            FloatingActionButton(
                onClick = { pageVM.updateShowRemoveDialog(true) },
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error,
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = stringResource(id = R.string.delete_payment),
                )
            }
        }
    }
}
