package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Feed
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CustomerIcon
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveIconButton
import ir.pelrotro.wave.compose.component.core.WaveTonalIconButton
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.util.calendarToString

@Composable
private fun PerReceivesCard(
    withCardAndCat: ReceiveWithCardAndCat,
    expand: Boolean,
    msg: BankSms,
    navController: NavController
) {
    var expanded by remember { mutableStateOf(false) }
    // wrapContentSize(Alignment.TopStart) anchors the DropdownMenu to the button's top-start
    // corner.
    Box(Modifier.fillMaxHeight().wrapContentSize(Alignment.TopStart)) {
        WaveIconButton(
            Modifier
                .padding(vertical = 8.dp)
                .heightIn(40.dp),
            stringResource(R.string.Receive),
            Icons.Rounded.Feed,
            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            false,
            { expanded = true }
        )

        DropdownMenu(
            expanded,
            { expanded = false },
            content = {
                DropdownMenuItem(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        applySmsToReceive(
                            withCardAndCat,
                            expand,
                            msg,
                            navController
                        )
                    },
                    text = {
                        receiveSummaryText(withCardAndCat)
                    },
                    leadingIcon = {
                        receiveCustomerIcon(withCardAndCat)
                    }
                )
            }
        )
    }
}

@Composable
private fun receiveSummaryText(cat: ReceiveWithCardAndCat) {
    // Builds four lines: the check number, the customer name or the no-account text, the price
    // through seRaghmBandi, and the check date through Milady2Persian.
    val text =
        "${cat.receive.getCheckNumber()}\n" +
                "${cat.customer?.getName() ?: stringResource(R.string.no_account)}\n" +
                "${Extra.seRaghmBandi(cat.receive.getPrice())}\n" +
                Extra.Milady2Persian(cat.receive.getRecCheckDate())

    Text(text, Modifier.fillMaxWidth(), textAlign = TextAlign.Start)
}

@Composable
private fun receiveCustomerIcon(cat: ReceiveWithCardAndCat) {
    CustomerIconWithPersonSelector(
        cat.customer,
        {},
        null
    )
}


/**
 * Mutates the given receive in place before serializing it, so the description, date and status
 * changes stay on that object after navigating.
 */
private fun applySmsToReceive(
    cat: ReceiveWithCardAndCat,
    expand: Boolean,
    msg: BankSms,
    navController: NavController
) {
    // The SMS text is appended on a new line only when expand is true; otherwise the description
    // is written back unchanged.
    cat.receive.setDesc(
        cat.receive.getDesc() + if (expand) "\n${msg.getMsgText()}" else ""
    )

    // An SMS with no date falls back to the current date string from calendarToString().
    cat.receive.setRecCheckDate(
        msg.getDate() ?: calendarToString()
    )
    cat.receive.setStatus(2)
    // The SMS id goes into notif_code and also as the only element of sms_ids. For example, id 7
    // gives "notif_code=7&sms_ids=[7]". The receive is sent as a one-element JSON list.
    navController.navigate(
        "AddEditReceive/${false}?"
                + "notif_code=${msg.getId()}"
                + "&sms_ids=[${msg.getId()}]" +
                "&obj_receives=" + Gson().toJson(listOf(cat))
    )
}

@Composable
fun PloanCard(
    modifier: Modifier,
    navController: NavController,
    screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    // rememberSaveable keeps the menu open across configuration changes, unlike the remember-based
    // flag in PerReceivesCard, which resets.
    var expandPRCard by rememberSaveable { mutableStateOf(false) }
    val uiState = screenVM.uiState.collectAsState().value
    val data = uiState.pLoanList
    val addDesc = uiState.addDesc
    // Nothing is drawn until the view model holds an SMS.
    val msg = uiState.sms ?: return
    val msgId = msg.getId()

    // An empty loan list also draws nothing, so the button never opens an empty menu.
    if (data.isEmpty())
        return

    Box(
        modifier
            .fillMaxHeight()
            .wrapContentSize(Alignment.TopStart),
    ) {
        WaveTonalIconButton(
            Modifier,
            stringResource(R.string.loan_return),
            Icons.Rounded.Person,
            Icons.AutoMirrored.Rounded.KeyboardArrowRight
        ) {
            expandPRCard = true
        }

        DropdownMenu(
            expandPRCard,
            { expandPRCard = false },
            content = {
                data.forEach { loan ->
                    DropdownMenuItem(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            val objToString =
                                Gson().toJson(listOf(loan))
                            navController.navigate(
                                "AddEditLoanRecord/${false}?notifCode=${msgId}&addDesc=${addDesc}&loanData=${objToString}"
                            )
                        },
                        text = {
                            Text(loan.customer?.getName() ?: "")
                        },
                        leadingIcon = {
                            CustomerIcon(loan.customer, Modifier.size(25.dp))
                        }
                    )
                }
            }
        )
    }
}
