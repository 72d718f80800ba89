package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.InvoicePickerButton
import ir.pelrotro.wave.compose.component.core.WaveTonalIconButton
import ir.pelrotro.wave.compose.infrastructure.BaseContract

// Button that opens a menu with sale and purchase invoice pickers; picking an invoice opens the
// receive form prefilled from the SMS and the invoice.
@Composable
fun InvoiceCard(
    modifier: Modifier, navController: NavController, screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    val context = LocalContext.current
    val state = screenVM.uiState.collectAsState().value
    // rememberSaveable keeps the menu's open state across configuration changes.
    val showMenu = rememberSaveable { mutableStateOf(false) }
    // Nothing is drawn until the SMS is loaded, so a null sms shows no button at all.
    state.sms?.let { sms ->
        Box(
            modifier = modifier.sentryTag("InvoiceCard").fillMaxHeight().wrapContentSize(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {
            WaveTonalIconButton(
                modifier = Modifier.sentryTag("InvoiceCard"),
                text = stringResource(R.string.for_invoice),
                iconImageVector = Icons.Rounded.Payments,
                endIcon = Icons.AutoMirrored.Rounded.KeyboardArrowRight
            ) {
                showMenu.value = true
            }
            // The menu is placed relative to the enclosing Box, which wraps only the button, so it
            // opens next to the button. Dismissing the menu is the only path here that sets
            // showMenu back to false.
            DropdownMenu(
                expanded = showMenu.value, onDismissRequest = { showMenu.value = false },
                modifier = Modifier.padding(6.dp).sentryTag("InvoiceCard")
            ) {
                InvoicePickerButton(
                    type = BaseContract.InvoiceType.SALE,
                    invoiceRepository = screenVM.invoiceRepository
                ) { person ->
                    screenVM.getCardFromBank(sms.bankName.orEmpty()) { card ->
                        val smsToReceiveWith =
                            screenVM.smsToReceiveWithCardAndCat(sms, context, person?.invoice, card, person?.customer)
                        // The same SMS id goes into notif_code and, as a one-element list, into
                        // sms_ids. obj_receives is a JSON array holding exactly one receive
                        // object.
                        navController.navigate(
                            "AddEditReceive/true?notif_code=${sms.id}&sms_ids=[${sms.id}]&obj_receives=" +
                                Gson().toJson(listOf(smsToReceiveWith))
                        )
                    }
                }
                HorizontalDivider(modifier = Modifier.padding(vertical = 6.dp).sentryTag("InvoiceCard"))
                // Apart from the invoice type, this matches the sale picker and opens the same
                // receive route, so changes to one usually belong in both.
                InvoicePickerButton(
                    type = BaseContract.InvoiceType.BUY,
                    invoiceRepository = screenVM.invoiceRepository
                ) { person ->
                    screenVM.getCardFromBank(sms.bankName.orEmpty()) { card ->
                        val smsToReceiveWith =
                            screenVM.smsToReceiveWithCardAndCat(sms, context, person?.invoice, card, person?.customer)
                        navController.navigate(
                            "AddEditReceive/true?notif_code=${sms.id}&sms_ids=[${sms.id}]&obj_receives=" +
                                Gson().toJson(listOf(smsToReceiveWith))
                        )
                    }
                }
            }
        }
    }
}
