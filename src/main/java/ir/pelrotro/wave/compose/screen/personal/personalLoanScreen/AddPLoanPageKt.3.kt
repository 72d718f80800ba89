package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.infrastructure.BaseContract

/**
 * Lets the user pick between a cash and a non-cash loan.
 * The choice is locked while an existing loan is being edited.
 */
@Composable
private fun TypeSelector(
    navController: NavController,
    pageVM: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = pageVM.uiState.collectAsState().value
) {
    val type = uiState.type
    Text(text = stringResource(R.string.loan_type_required) + ":")
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Both radio buttons share this one modifier, so weight(1f) splits the row width evenly
        // between them.
        val itemModifier = Modifier.weight(1f)
        // Both options are disabled while editPLoan is non-null, so the type of a saved loan
        // cannot be changed in place.
        WaveRadioButtonVertical(
            itemModifier,
            type == BaseContract.PersonalLoanType.T_MONEY,
            stringResource(R.string.cash),
            Icons.Rounded.AttachMoney,
            enabled = uiState.editPLoan == null,
            onClick = {
                // Switching the type clears the previously entered value
                if (type != BaseContract.PersonalLoanType.T_MONEY) {
                    // Only a change to a different type resets the value, so tapping the already
                    // selected option keeps what was entered.
                    pageVM.updateType(BaseContract.PersonalLoanType.T_MONEY)
                    pageVM.updateValue("")
                }
            }
        )
        WaveRadioButtonVertical(
            itemModifier,
            type == BaseContract.PersonalLoanType.T_OBJECT,
            stringResource(R.string.non_cash),
            Icons.Rounded.Category,
            enabled = uiState.editPLoan == null,
            onClick = {
                if (type != BaseContract.PersonalLoanType.T_OBJECT) {
                    // The same reset applies in this direction, so a cash amount never carries
                    // over as an object description.
                    pageVM.updateType(BaseContract.PersonalLoanType.T_OBJECT)
                    pageVM.updateValue("")
                }
            }
        )
    }
    // The type is read once per recomposition, so the details panel animates between the two
    // layouts whenever updateType changes it.
    WaveAnimatedContent(type == BaseContract.PersonalLoanType.T_MONEY) { isMoney ->
        TypeDetails(isMoney, uiState, pageVM, navController)
    }
}
