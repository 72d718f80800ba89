package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.MoveDown
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PieChart
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTonalIconButton
import ir.pelrotro.wave.compose.model.common.BankSms

@Composable
private fun Content(
    controller: NavController,
    sms: BankSms,
    vm: AddBankSmsSheetVM = hiltViewModel(),
) {
    // Reading .value makes Content recompose on every uiState emission.
    val uiState = vm.uiState.collectAsState().value
    // Remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // Read once per composition; the click lambdas below capture this value, so they pass the
    // checkbox state from the latest recomposition.
    val addDesc = uiState.addDesc

    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.register_as), style = MaterialTheme.typography.titleSmall)

        WaveCheckbox(
            text = stringResource(R.string.sms_text_in_description),
            checked = addDesc,
            onCheckedChange = { vm.onAddDescChanged(uiState, it) }
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            WaveTonalIconButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.personal_transaction),
                icon = Icons.Rounded.AddCircle,
                endIcon = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = {
                    onPersonalTransaction(controller, sms, addDesc)
                }
            )

            WaveTonalIconButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.fund_transfer),
                icon = Icons.Rounded.MoveDown,
                endIcon = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = {
                    onFundTransfer(controller, sms, addDesc)
                }
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            ReciveCard(modifier = Modifier.weight(1f), controller)
        }

        WaveTonalIconButton(
            modifier = Modifier,
            text = stringResource(R.string.pay_previous_check),
            icon = Icons.Rounded.PieChart,
            endIcon = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            onClick = { vm.onPayPreviousCheck() }
        )

        // The content function is an extension on AnimatedVisibilityScope, so it can only be
        // called inside an AnimatedVisibility block such as this one; its row animates with
        // uiState.perReceiveExpanded.
        AnimatedVisibility(visible = uiState.perReceiveExpanded) {
            perReceiveContent(controller)
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            PloanCard(
                modifier = Modifier.weight(0.5f),
                controller = controller
            )
            WaveTonalIconButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.new_loan),
                icon = Icons.Rounded.PersonAdd,
                endIcon = if (uiState.loanExpanded)
                    Icons.Rounded.KeyboardArrowDown else Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = {
                    onNewLoan(controller, sms, addDesc)
                }
            )
        }

        LoanCard(controller)
    }
}

@Composable
private fun AnimatedVisibilityScope.perReceiveContent(controller: NavController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateEnterExit(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {

    }
}
