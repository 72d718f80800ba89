/*
 * Shows a button that opens a dialog listing recent invoices of one type and reports the tapped
 * one through onSelect. A LaunchedEffect keyed on invoiceType collects the repository flow into a
 * remembered list and clears the progress flag on each emission. The dialog reads those two states
 * to show a spinner, an empty message or the list. Tapping a row calls onSelect and then closes
 * the dialog.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.InvoiceItem

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * limit goes to the query as its page size with from = 0, so at most the first limit invoices (50
 * by default) are listed; a non-null title replaces the computed button label.
 */
@Composable
fun InvoicePickerButton(
    modifier: Modifier = Modifier,
    selected: InvoiceWithPerson?,
    invoiceType: BaseContract.InvoiceType,
    limit: Int = 50,
    title: String? = null,
    invoiceRepository: InvoiceRepository,
    onSelect: (InvoiceWithPerson) -> Unit,
) {

    // Saveable, so an open dialog is shown again after the activity is recreated.
    var showDialog by rememberSaveable {
        mutableStateOf(false)
    }

    // Starts true and becomes false only inside the collect, so the spinner stays until the flow
    // emits at least once.
    var progress by rememberSaveable {
        mutableStateOf(true)
    }


    // Plain remember keyed on invoiceType, so the list is dropped when the type changes or the
    // activity is recreated, and the effect below then queries again.
    var invoices by remember(invoiceType) {
        mutableStateOf(emptyList<InvoiceWithPerson>())
    }

    // Reloads only when invoiceType changes. The collect runs in this effect's scope, so an
    // earlier collection is cancelled when the key changes.
    LaunchedEffect(key1 = invoiceType) {
        launch {
            // Skips the query once any invoices are held; the list is reset when invoiceType
            // changes, so a new type always queries again.
            if (invoices.isEmpty())
                // distinctUntilChanged skips an emission equal to the previous list, so the state
                // is not reassigned with the same data.
                invoiceRepository.getInvoicesV2(
                    invoiceType = invoiceType,
                    from = 0,
                    limit = limit
                ).distinctUntilChanged().collect {
                    invoices = it
                    progress = false
                }
        }
    }

    // With a selection, the sales or buy word comes from the selected invoice's own invoiceType
    // field, where 1 reads as sales and any other value as buy; the label then adds the invoice
    // code and the customer's showName.
    val buttonTitle = title ?: if (selected == null) {
        val s = if (invoiceType == BaseContract.InvoiceType.SALE) R.string.sales else R.string.buy
        "${stringResource(R.string.select_invoice)} ${stringResource(s)}"
    } else {
        val invoiceTitle =
            if (selected.invoice.invoiceType == 1) stringResource(R.string.sales) else stringResource(R.string.buy)
        "${stringResource(R.string.select_invoice)} $invoiceTitle ${selected.invoice.code} (${selected.customer?.showName})"
    }

    // Clicking only opens the dialog; loading is driven by the effect above, not by the click.
    WaveButton(
        modifier = modifier,
        text = buttonTitle,
        onClick = {
            showDialog = true
        }
    )

    if (showDialog) {
        // Dismissing the dialog or pressing close hides it without calling onSelect, so the
        // previous selection stays.
        NoPaddingAlertDialog(onDismissRequest = {
            showDialog = false
        },
            confirmButton = { TextButton(onClick = { showDialog = false }) { Text(stringResource(R.string.close)) } },
            content = {
                if (progress) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // Reached only after an emission, for example when the repository emits an
                    // empty list for this type.
                    if (invoices.isEmpty())
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = stringResource(R.string.invoice_not_registered))
                        }
                    else {
                        Text(
                            text = stringResource(R.string.select_from_recent_invoices).plus(":"),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp)
                        )

                        LazyColumn {
                            // Rows are keyed by invoice.id, so ids must be unique within the list,
                            // and a row keeps its identity when the flow emits a reordered list.
                            itemsIndexed(invoices, key = { _, it -> it.invoice.id }) { index, invoice ->
                                InvoiceItem(
                                    index,
                                    item = invoice,
                                    modifier = Modifier.padding(horizontal = 6.dp),
                                    isShowCheckbox = false,
                                    isSelected = false,
                                    onClick = {
                                        onSelect(invoice)
                                        showDialog = false
                                    }
                                )
                            }
                        }
                    }
                }
            })
    }
}
