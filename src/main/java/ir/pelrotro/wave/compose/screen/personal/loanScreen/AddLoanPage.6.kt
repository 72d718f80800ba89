package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BanksDropdownMenu
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.infrastructure.BaseContract

/**
 * Shows one lender button and, below it, the input that matches the current lender type: a bank
 * dropdown, a person picker or a free-text name. Only one input is visible at a time, since the
 * type holds one value.
 */
@Composable
private fun LenderSelector(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    controller: NavController
) {
    val type = state.lenderType
    Column {
        Row {
            // The click handler is remembered per type and vm so a fresh lambda is built only when
            // the type it checks changes.
            LenderButton(
                selected = type == BaseContract.LoanLenderType.LENDER_TYPE_OTHER,
                onClick = remember(type, vm) {
                    {
                        // Switching to the other type clears the lender name
                        if (type != BaseContract.LoanLenderType.LENDER_TYPE_OTHER) {
                            vm.updateLenderType(BaseContract.LoanLenderType.LENDER_TYPE_OTHER)
                            // The name is cleared after the type is set, so a bank name picked
                            // earlier does not stay as the typed name. Clicking while already on
                            // this type does nothing.
                            vm.updateLender("")
                        }
                    }
                }
            )
        }
        AnimatedVisibility(visible = type == BaseContract.LoanLenderType.LENDER_TYPE_BANK) {
            // The bank choice writes to the same lender field that the free-text input edits.
            BanksDropdownMenu(state.lender, onSelect = remember(vm) { { vm.updateLender(it) } })
        }
        AnimatedVisibility(visible = type == BaseContract.LoanLenderType.LENDER_TYPE_PERSON) {
            // A person is stored through setLenderCustomer, apart from the lender text used by the
            // bank and free-text inputs.
            PersonSelector(
                state.lenderCustomer,
                navController = controller,
                onSelect = remember(vm) { { vm.setLenderCustomer(it) } }
            )
        }
        AnimatedVisibility(visible = type == BaseContract.LoanLenderType.LENDER_TYPE_OTHER) {
            WaveTextField(
                value = state.lender,
                label = stringResource(R.string.lender_name),
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next
                ),
                onValueChange = remember(vm) {
                    { vm.updateLender(it) }
                },
                singleLine = true
            )
        }
    }
}
