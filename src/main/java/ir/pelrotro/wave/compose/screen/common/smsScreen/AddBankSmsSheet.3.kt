package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.outlined.TextFields
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.TextFields
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WavePressable
import ir.pelrotro.wave.compose.component.core.WaveTonalIconButton
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman

@Composable
private fun Content(
    state: AddBankSmsSheetUiState,
    sms: BankSms,
    controller: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel(),
) {
    Column {
        // Flips whether the SMS text is used as description; the action buttons below read the
        // same addDesc key.
        WavePressable(
            key = state.addDesc,
            icon = if (state.addDesc) Icons.Rounded.TextFields else Icons.Outlined.TextFields,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            text = if (state.addDesc) R.string.remove_desc else R.string.add_desc,
            onClick = { vm.updateAddDesc(!state.addDesc) },
        )

        // Each action receives whether the SMS text should be added as description
        Row {
            WavePressable(
                key = state.addDesc,
                text = R.string.add_transaction,
                onClick = { addSmsAsDesc ->
                    controller.navigate(
                        "AddTransaction?sms_id=${sms.id}" +
                            "&add_sms_as_desc=$addSmsAsDesc"
                    )
                },
            )
            WavePressable(
                key = state.addDesc,
                text = R.string.transfer_money,
                onClick = { addSmsAsDesc ->
                    controller.navigate(
                        "AddTransferMoney?sms_id=${sms.id}" +
                            "&add_sms_as_desc=$addSmsAsDesc"
                    )
                },
            )
        }

        Row {
            ReciveCard(
                modifier = Modifier.weight(1f),
                controller = controller,
            )
            WaveTonalIconButton(
                modifier = Modifier,
                label = stringResource(id = R.string.per_receives),
                icon = Icons.Rounded.Person,
                endImage = if (state.perReceiveExpanded) Icons.Rounded.KeyboardArrowDown
                else Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = {
                    vm.togglePerReceiveExpanded()
                }
            )
        }
        // The per-receives list is only composed while expanded, toggled by the button above.
        AnimatedVisibility(
            visible = state.perReceiveExpanded
        ) {
            PerReceivesCard(controller = controller)
        }

        Column {
            WavePressable(
                key = state.addDesc,
                text = R.string.add_loan,
                onClick = { addSmsAsDesc ->
                    controller.navigate(
                        "AddLoan?sms_id=${sms.id}" +
                            "&add_sms_as_desc=$addSmsAsDesc"
                    )
                },
            )
            // LoanCard gets its own state from the view model rather than the state parameter.
            LoanCard(controller = controller)
        }
    }
}

@Composable
private fun ColumnScope.LoanCard(
    controller: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    // hiltViewModel resolves to the same instance as in Content within one ViewModelStoreOwner, so
    // all sections share this state.
    val state by vm.uiState.collectAsState()

    // With an empty loan list, neither the installment button nor its expandable card is shown.
    if (state.loanList.isNotEmpty()) {

        WaveTonalIconButton(
            modifier = Modifier,
            label = stringResource(id = R.string.loan_installment),
            icon = Icons.Rounded.AccountBalance,
            endImage = if (state.loanExpanded) Icons.Rounded.KeyboardArrowDown
            else Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            onClick = {
                vm.toggleLoanExpanded()
            }
        )


        // Installments appear only after the loan button expands them.
        AnimatedVisibility(
            visible = state.loanExpanded
        ) {
            LoanInstallmentsCard(controller = controller)
        }
    }
}

@Composable
private fun ReciveCard(
    modifier: Modifier,
    controller: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()
    val context = LocalContext.current
    // Read at composition, so the click uses the toggle value from the latest recomposition.
    val addDesc = state.addDesc

    // Renders nothing until the SMS, default category and default card are all loaded, so the
    // receive built below never needs null checks on them.
    val sms = state.sms ?: return
    val defaultCat = state.defaultCat ?: return
    val defaultCard = state.defaultCard ?: return

    WaveTonalIconButton(
        modifier = modifier,
        label = stringResource(id = R.string.add_receive_payment),
        icon = Icons.Rounded.Person,
        endImage = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        onClick = {
            // Prefer the card matching the SMS bank, else the default card
            vm.getCardFromBank(sms.bankName) {
                // Date and time fall back to the current calendar string when the SMS lacks them;
                // isWarranty is 1 only when the trimmed transType is exactly "+".
                val receive = ReceiveWithCardAndCat(
                    receive = Receive(
                        createDate = sms.date ?: calendarToString(),
                        createTime = sms.time ?: calendarToString(),
                        factor_date = sms.date ?: calendarToString(),
                        factor_time = sms.time ?: calendarToString(),
                        isWarranty = if (sms.transType?.trim() == "+") 1 else 0,
                        discType = BaseContract.RecevieType.NAGHD.value,
                        customerId = -1,
                        receiveType = 2,
                        description = if (addDesc) sms.msgText else "",
                        subTraction = sms.price.toToman(context),
                        cardId = (it ?: defaultCard).id.toInt(),
                        catId = defaultCat.id.toInt(),
                    ),
                    card = it ?: defaultCard,
                    cat = defaultCat,
                    null,
                )
                // The same SMS id goes out both as notif_code and as a one-element sms_ids list,
                // and the receive list is passed as Gson JSON inside the route.
                val smsId = sms.id
                controller.navigate(
                    "AddEditReceive/true" +
                        "?notif_code=$smsId" +
                        "&sms_ids=[$smsId]" +
                        "&obj_receives=${Gson().toJson(listOf(receive))}"
                )
            }
        }
    )
}
