package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun AddLoanPageContent(controller: NavController, vm: AddLoanPageVM, state: AddLoanUiState, it: PaddingValues) {
	Box(
		modifier = Modifier
			.background(MaterialTheme.mowjBg(true))
			.padding(it)
	) {
		Content(controller, vm, state)
	}
}

@Composable
fun SnackbarContent(vm: AddLoanPageVM) {
	SnackbarHost(hostState = vm.snackbarHostState)
}

fun emptyAction() {}

@Composable
private fun Content(
	controller: NavController,
	vm: AddLoanPageVM = hiltViewModel(),
	state: AddLoanUiState = vm.uiState.collectAsState().value
) {

	if (state.showRemoveDialog) {
		val title = stringResource(R.string.delete_loan)
		val text = stringResource(R.string.delete_loan_confirmation)
		val onDismiss = remember(vm) { { vm.updateShowRemoveDialog(false) } }
		// The keys include state, so a new lambda is built whenever the state changes and it never
		// deletes a stale editLoan.
		val onConfirm = remember(vm, state, controller) {
			{
				// The dialog is hidden first, so it closes even when there is no loan to remove.
				vm.updateShowRemoveDialog(false)
				// The screen is popped only after the removal job completes, so the previous
				// screen does not return before the delete finishes; with no loan being edited
				// nothing is removed and the screen stays open.
				state.editLoan?.let { vm.removeLoan(it).invokeOnCompletion { controller.popBackStack() } }
			}
		}
		RemoveDialog(title, text, onDismiss, onConfirm)
	}

	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(12.dp)
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {

		WaveShadowCard {
			headerCardContent(state, vm, controller)
		}


		WaveShadowCard {
			middleCardContent(state, vm, controller)
		}
		// These cards are only shown while adding a new loan, not while editing one
		if (state.editLoan == null) {
			WaveShadowCard {
				newLoanCardContent(state, vm, controller)
			}

			WaveShadowCard {
				newLoanOptionsCardContent(vm, state)
			}
		}
		WaveShadowCard {
			footerCardContent(state, vm)
		}

		// The blank space at the end lets the last card scroll up clear of the bottom edge.
		Spacer(modifier = Modifier.height(300.dp))
	}

}
