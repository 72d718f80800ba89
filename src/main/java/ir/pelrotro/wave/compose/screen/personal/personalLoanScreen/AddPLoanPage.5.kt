package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NoAccounts
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.infrastructure.BaseContract

// Lets the user choose whether the lender is a customer or someone else,
// then shows the matching input for that choice.
@Composable
private fun LenderSelector(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = vm.uiState.collectAsState().value
) {
    val lenderType = uiState.lenderType

    Text(stringResource(id = R.string.person) + ":")

    Row(
        Modifier.selectableGroup().fillMaxWidth().padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each option takes weight 1f, so the two buttons split the row width equally.
        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = lenderType == BaseContract.PersonalLoanFromType.FROM_CUSTOMER,
            text = stringResource(id = R.string.person),
            Icons.Rounded.Person
        ) {
            // Switching the lender type clears the previously entered lender data
            if (lenderType != BaseContract.PersonalLoanFromType.FROM_CUSTOMER) {

                // The type is set first and then both lender fields are cleared, so text typed for
                // "other" cannot remain as the customer id, and a stale customer cannot remain
                // when "other" is chosen.
                vm.updateLenderType(BaseContract.PersonalLoanFromType.FROM_CUSTOMER)
                vm.updateLenderOtherOrCId("")
                vm.updateLenderCustomer(null)
            }
        }

        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = lenderType == BaseContract.PersonalLoanFromType.FROM_OTHER,
            text = stringResource(id = R.string.other),
            Icons.Rounded.NoAccounts
        ) {
            // The guard makes re-tapping the selected option a no-op, so the entered lender data
            // survives an accidental second tap.
            if (lenderType != BaseContract.PersonalLoanFromType.FROM_OTHER) {

                vm.updateLenderType(BaseContract.PersonalLoanFromType.FROM_OTHER)
                vm.updateLenderOtherOrCId("")
                vm.updateLenderCustomer(null)
            }
        }
    }


    // Both panels stay in the composition tree and only animate in or out; exactly one is visible
    // because lenderType matches at most one of the two values.
    AnimatedVisibility(visible = lenderType == BaseContract.PersonalLoanFromType.FROM_CUSTOMER) {
        // The listener is remembered per vm, so the lambda keeps the same identity across
        // recompositions and PersonSelector is not handed a new callback every time uiState
        // changes.
        PersonSelector(
            selectedCId = uiState.lenderCustomer,
            controller = controller,
            onCustomerSelectionListener = remember(vm) {
                { cId ->
                    vm.setLenderCustomer(cId)
                }
            }
        )
    }

    AnimatedVisibility(visible = lenderType == BaseContract.PersonalLoanFromType.FROM_OTHER) {

        // lenderOtherOrCId holds free text here; it is cleared on every type switch, so this field
        // starts empty after switching to "other".
        WaveTextField(
            value = uiState.lenderOtherOrCId,
            label = stringResource(R.string.other_hint),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            onValueChange = remember(vm) {
                { vm.updateLenderOtherOrCId(it) }
            },
            showClear = true
        )
    }

}
