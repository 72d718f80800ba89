/*
 * Renders a tappable card labelled with the invoice currently held in the view model's UI state,
 * and a dialog for choosing one from recent invoices. Invoices are loaded from the view model's
 * repository: sale invoices when uiState.isReceive is 1, buy invoices otherwise. The list is
 * reloaded each time isReceive changes. Tapping the card opens the dialog, which shows a spinner
 * until the first result arrives, then either an empty message or the list. Picking an item sends
 * its id to vm.setInvoiceId and closes the dialog, and the card label follows the updated uiState.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NoPaddingAlertDialog
import ir.pelrotro.wave.compose.component.core.WaveCardBg
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.InvoiceItem
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun InvoiceSelector(modifier: Modifier, vm: AddReceivePageVM = hiltViewModel()) {
    // Each new uiState recomposes the label, and a change in isReceive restarts the loading effect
    // below.
    val value by vm.uiState.collectAsState()

    val invoiceNumber = stringResource(id = R.string.invoice_number)
    val code = value.invoice?.invoice?.code
    val showName = value.invoice?.customer?.showName

    // With an invoice set, the label joins the invoice_number text, the code and the customer's
    // showName with spaces, for example "<invoice_number> 12 <showName>". A null code or name
    // appears as the text "null" through string interpolation.
    val label = if (value.invoice == null) {
        stringResource(id = R.string.select_invoice)
    } else {
        "$invoiceNumber $code $showName"
    }

    // The dialog flag and the progress flag use rememberSaveable, so they survive configuration
    // changes. The invoice list uses plain remember and is filled again when the effect reruns.
    var showDialog by rememberSaveable { mutableStateOf(false) }

    var progress by rememberSaveable { mutableStateOf(true) }
    var invoices: List<InvoiceWithPerson> by remember {
        mutableStateOf(listOf())
    }
    // Because isReceive is the key, switching it cancels the running collection and starts a new
    // query for the other invoice type.
    LaunchedEffect(key1 = value.isReceive) {
        launch {
            // Progress is reset to true first, so an open dialog shows the spinner instead of the
            // list for the previous type.
            progress = true
            // Only the first 50 invoices of the chosen type are requested (from 0, limit 50).
            // distinctUntilChanged skips an emission that equals the previous one.
            vm.invoiceRepository.getInvoicesV2(
                invoiceType = if (value.isReceive == 1) BaseContract.InvoiceType.SALE else BaseContract.InvoiceType.BUY,
                from = 0,
                limit = 50,
            ).distinctUntilChanged().collect {
                // Each emission replaces the whole list. Progress turns false after the first
                // emission even when the list is empty, which lets the dialog show the empty
                // message.
                invoices = listOf()
                invoices = it
                progress = false
            }
        }
    }

    Box(
        modifier = modifier
            .wrapContentSize(Alignment.TopEnd),
        contentAlignment = Alignment.TopStart
    ) {
        // The whole card is the click target, and clicking it only opens the dialog.
        WaveCardBg(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showDialog = true
                },
            background = CardDefaults.cardColors().containerColor,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Icon(
                    imageVector = Icons.Rounded.Payments,
                    contentDescription = "icon invoice"
                )
                Text(text = label)
            }
        }
    }
    // The dialog is composed only while showDialog is true. Dismissing it or pressing close hides
    // it and leaves the current selection unchanged.
    if (showDialog)
        NoPaddingAlertDialog(
            onDismissRequest = { showDialog = false },
            content = {
                if (progress) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                } else if (invoices.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = stringResource(id = R.string.invoice_not_registered))
                    }
                } else {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp), text = stringResource(id = R.string.select_from_recent_invoices)+":"
                    )
                    LazyColumn {
                        // Items are keyed by invoice!!.id, so every item needs a non-null invoice
                        // and a distinct id, since LazyColumn rejects duplicate keys. On click,
                        // the id is converted to Int, and a null id falls back to 0.
                        itemsIndexed(invoices, { _, item -> item.invoice!!.id }) { index, item ->
                            InvoiceItem(
                                index = index,
                                item = item,
                                modifier = Modifier
                                    .padding(horizontal = 6.dp),
                                isShowCheckbox = false,
                                isSelected = false,
                                onClick = {
                                    vm.setInvoiceId(item.invoice?.id?.toInt()?:0)
                                    showDialog = false
                                },
                            )
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { showDialog = false }) { Text(stringResource(R.string.close)) }
            }
        )
}
