package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.infrastructure.BaseContract

// ------------------------------
//     Loan Content
// ------------------------------

@Composable
private fun ColumnScope.Content(
    controller: NavController,
    vm: AddLoanPageVM = hiltViewModel(),
    uiState: AddLoanUiState = vm.uiState.collectAsState().value
) {

    //
    // Form Data
    //

    WaveShadowCard {
        InstallmentPeriod(vm, uiState)
    }

    WaveShadowCard {
        DescriptionField(uiState, vm)
    }

    // LenderSelector resolves its own view model through hiltViewModel() in the same scope as
    // Content, so both read and write one shared AddLoanPageVM state.
    LenderSelector(controller)

}

// ------------------------------
//     Description Field
// ------------------------------

@Composable
private fun ColumnScope.DescriptionField(
    uiState: AddLoanUiState,
    vm: AddLoanPageVM
) {
    WaveTextField(
        value = uiState.desc,
        onValueChange = { vm.updateDesc(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        label = stringResource(R.string.description),
        placeholder = {}
    )
}

// ------------------------------
//     Lender Selector
// ------------------------------

@Composable
private fun LenderSelector(
    controller: NavController,
    vm: AddLoanPageVM = hiltViewModel(),
    uiState: AddLoanUiState = vm.uiState.collectAsState().value
) {
    // Read once per recomposition so the radio buttons, the click handlers and the detail panels
    // all judge against the same lender type.
    val lenderType = uiState.lenderType

    // Labels Row
    Text(stringResource(R.string.lender))

    // RadioButton Row
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Equal weights split the row into three same-width choices regardless of label length.
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f)
            ,selected = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_BANK,
            text = stringResource(R.string.bank),
            icon = Icons.Rounded.AccountBalance,
            onClick = { selectBankLender(lenderType, vm) }
        )
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f)
            ,selected = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER,
            text = stringResource(R.string.person),
            icon = Icons.Rounded.Person,
            onClick = { selectCustomerLender(lenderType, vm) }
        )
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f),
            selected = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_OTHER,
            text = stringResource(R.string.other),
            icon = Icons.Rounded.AttachMoney,
            onClick = { selectOtherLender(lenderType, vm) }
        )
    }

    // Data Rows
    AnimatedVisibility(
        visible = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_BANK
    ) {
        // The AnimatedVisibility scope is passed down so the detail content can run its own enter
        // and exit animations with this panel.
        BankLenderDetails(uiState,vm, this@AnimatedVisibility)
    }
    AnimatedVisibility(
        visible = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER
    ) {
        CustomerLenderDetails(uiState, controller, vm, this@AnimatedVisibility)
    }
    AnimatedVisibility(
        visible = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_OTHER
    ) {
        OtherLenderDetails(uiState, vm, this@AnimatedVisibility)
    }
}

// Switching lender type clears the previously entered lender
private fun selectBankLender(
    lenderType: BaseContract.LoanLenderType,
    vm: AddLoanPageVM
) {
    // The guard makes a repeat tap on the already selected type a no-op, so the lender already
    // typed or picked for that type is kept; only a real switch resets it.
    if (lenderType != BaseContract.LoanLenderType.LENDER_TYPE_BANK) {
        vm.updateLenderType(BaseContract.LoanLenderType.LENDER_TYPE_BANK)
        // A lender value belongs to one type (a bank name, a chosen customer, free text), so it is
        // blanked on switch rather than carried over to a type it does not fit.
        vm.updateLender("")
    }
}

private fun selectCustomerLender(
    lenderType: BaseContract.LoanLenderType,
    vm: AddLoanPageVM
) {
    if (lenderType != BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER) {
        vm.updateLenderType(BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER)
        vm.updateLender("")
    }
}

private fun selectOtherLender(
    lenderType: BaseContract.LoanLenderType,
    vm: AddLoanPageVM
) {
    if (lenderType != BaseContract.LoanLenderType.LENDER_TYPE_OTHER) {
        vm.updateLenderType(BaseContract.LoanLenderType.LENDER_TYPE_OTHER)
        vm.updateLender("")
    }
}
