package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.Icons.AutoMirrored
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Card

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun InvoiceCard(
    person: InvoiceWithPerson?,
    cards: List<Card>,
    controller: NavController,
    sms: BankSms,
    context: Context,
    viewModel: AddBankSmsSheetVM = hiltViewModel()
) {
    // Chooser visibility is kept with remember, so it resets to closed when the composable is
    // recreated, unlike the saveable flags in PerReceivesCard.
    val cardsExpanded = remember { mutableStateOf(false) }

    // A lone card is assumed only for received SMS; otherwise the card whose cardSms equals the
    // SMS sourceNo is used, and null means the user must choose one.
    val card = when {
        cards.size == 1 && sms.isReceived -> cards.first()
        else -> cards.find { it.cardSms == sms.sourceNo }
    }

    FlowRow(
        modifier = Modifier.padding(vertical = 8.dp),
        overflow = FlowRowOverflow.expandIndicator {
            TextButton(onClick = { cardsExpanded.value = true }) { Text("...") }
        }
    ) {
        // A missing invoice id or customer name shows "?" instead of leaving the message without
        // that part.
        RtlText(
            if (person != null) stringResource(
                R.string.detected_invoice_x_for_y,
                person.invoice?.id ?: "?",
                person.customer?.nameAndTitle ?: "?"
            ) else stringResource(R.string.no_pending_invoices_detected)
        )
    }
    InputChip(
        selected = person != null,
        onClick = {
            if (card == null) {
                // Navigation needs a card, so without one the click opens the chooser and stops
                // here.
                cardsExpanded.value = true
                return@InputChip
            }

            val cat =
                viewModel.smsToReceiveWithCardAndCat(
                    sms,
                    context,
                    person?.invoice,
                    card,
                    person?.customer
                )

            controller.navigate(
                "${Route.AddEditReceive(true).route}?" +
                        "notif_code=${sms.id}&" +
                        "sms_ids=[${sms.id}]&" +
                        "obj_receives=${Gson().toJson(listOf(cat))}"
            )
        },
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .fillMaxWidth(),
        label = {
            if (card != null)
                CompactChip(card.toString())
            else RtlText(stringResource(R.string.specify_card))
        },
        shape = MaterialTheme.shapes.medium,
        leadingIcon = { Icon(AutoMirrored.Filled.KeyboardArrowLeft, null) },
        trailingIcon = if (card != null) ({
            // The edit icon lets the user replace an auto-detected card through the same chooser.
            IconButton(onClick = { cardsExpanded.value = true }, modifier = Modifier.size(8.dp)) {
                Icon(Icons.Default.Edit, null, modifier = Modifier.size(15.dp))
            }
        }) else null
    )

    // The invoice id reaches the chooser only for received SMS; for other SMS it is null.
    CardChooseMenu(
        cardsExpanded,
        person?.invoice?.id?.takeIf { sms.isReceived },
        true,
        cards
    ) {
        // Picking a card navigates the same way as the chip, but builds the receive from the
        // chosen card.
        controller.navigate(
            "AddEditReceive/true?" +
                    "notif_code=${sms.id}&" +
                    "sms_ids=[${sms.id}]&" +
                    "obj_receives=${
                        Gson().toJson(
                            listOf(
                                viewModel.smsToReceiveWithCardAndCat(
                                    sms,
                                    context,
                                    person?.invoice,
                                    it,
                                    person?.customer
                                )
                            )
                        )
                    }"
        )
    }
}

@Composable
private fun PerReceivesCard(
    navController: NavController,
    screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    val uiState by screenVM.uiState.collectAsState()
    // Without an SMS in the state nothing is drawn.
    val sms = uiState.sms ?: return
    val context = LocalContext.current

    // An empty receive list shows a short toast and skips both menus.
    if (uiState.receiveList.isEmpty()) {
        Toast.makeText(context, stringResource(R.string.no_pending_checks), Toast.LENGTH_SHORT).show()
        return
    }

    // show2 opens the list of matching receives; rememberSaveable keeps it across recreation.
    val show2 = rememberSaveable { mutableStateOf(false) }
    // show3 selects which isRecive value is listed: true keeps 1, false keeps 0, and it starts at
    // true.
    val show3 = rememberSaveable { mutableStateOf(true) }

    DropdownMenu(
        uiState.perReceiveExpanded, { screenVM.updatePerReceiveExpanded(false) },
    ) {
        // This option keeps the list closed while selecting isRecive 1.
        DropdownMenuItem(
            text = { RtlText(stringResource(R.string.many_receives_detected)) },
            onClick = { show2.value = false; show3.value = true },
            trailingIcon = { Icon(Icons.Default.Menu, null) }
        )
        HorizontalDivider()
        // This option opens the list filtered to isRecive 1.
        DropdownMenuItem(
            text = { RtlText(stringResource(R.string.calculated_per_receive_by_sms)) },
            onClick = {
                show2.value = true
                show3.value = true
            },
            trailingIcon = { Icon(Icons.Filled.Repeat, null) }
        )
    }

    // Receives whose direction matches the selected menu option
    val list = uiState.run {
        // isRecive holds 1 or 0, so the boolean flag is mapped to that number before comparing.
        receiveList.filter { it.receive.isRecive == if (show3.value) 1 else 0 }
    }

    val addDesc = uiState.addDesc

    DropdownMenu(
        show2.value, { show2.value = false },
    ) {
        // With no match, a single item is shown whose only action is closing the list.
        if (list.isEmpty())
            DropdownMenuItem(
                text = { RtlText(stringResource(R.string.no_matching_checks)) },
                onClick = { show2.value = false }
            )
        else
            list.forEach { cat ->
                DropdownMenuItem(
                    text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RtlText(cat.person?.nameAndTitle)
                            // A null or blank business is skipped together with its bullet and
                            // spacers.
                            if (cat.receiveWithBusiness.business?.isNotBlank() == true) {
                                Spacer(Modifier.width(8.dp))
                                Bullet()
                                Spacer(Modifier.width(8.dp))
                                RtlText(cat.receiveWithBusiness.business, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                            Spacer(Modifier.width(8.dp))
                            Bullet()
                            Spacer(Modifier.width(8.dp))
                            Text("${cat.card}")
                        }
                    },
                    onClick = {
                        navController.navigate(
                            "${Route.AddEditReceive(true).route}?" +
                                    "notif_code=${sms.id}&" +
                                    "sms_ids=[${sms.id}]&" +
                                    "obj_receives=${Gson().toJson(listOf(cat))}"
                        )
                    },
                    trailingIcon = {
                        Text(
                            "${cat.receiveWithBusiness.realAmount.displayFormatWithSeparator} " +
                                    "$localCurrencyIso  • ${cat.receive.doL.miladiDate} "
                        )
                    }
                )

                // A divider follows every item, the last one included.
                HorizontalDivider()
            }
    }
}
