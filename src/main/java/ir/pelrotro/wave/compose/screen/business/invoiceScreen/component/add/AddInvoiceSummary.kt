/*
 * Shows the totals card at the bottom of an invoice being added or viewed, and lets the user edit
 * transport cost, tax and general discount in a dialog. It reads item, receive and fee state from
 * AddInvoiceVM, builds arithmetic expression strings from them and hands those to Extra helpers
 * for the shown amounts. Which summary rows appear depends on flags read by index from the invoice
 * prefs. Dialog results are written back into the view model's state, and reading that state here
 * drives the next recomposition with the new totals.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocalShipping
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveInputsDialog
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.extension.removeLeadingZeros
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceStatusSpinner

@Composable
fun AddInvoiceSummary(
    navController: NavController,
    screenVM: AddInvoiceVM = hiltViewModel(),
) {
    // toMutableList gives a copy, so removing the first entry below changes only this local list
    // and not the view model's invoiceItems.
    val invoiceList =
        screenVM.invoiceItems.collectAsState().value.toMutableList()
    if (invoiceList.isNotEmpty()) {
        // The first entry is left out of both item sums; the isNotEmpty guard keeps removeAt(0)
        // from throwing on an empty list.
        invoiceList.removeAt(0)
    }
    val context = LocalContext.current
    val setting = Setting(context)
    val moneyUnit = setting.moneyUnitText
    val sharedPres = setting.invoicePrefs
    var showDialog by rememberSaveable { mutableStateOf(false) }
    val receives = screenVM.receives.collectAsState().value
    // Receive prices are joined into one expression string, so prices 100 and 250 give "100+250";
    // with no receives the joined string is empty.
    val receivedTotal = Extra.CalculatorString(
        receives.joinToString("+") {
            it.receive.priceEn
        })
    val raghm2 = Extra.seRaghmBandi(
        screenVM.totalCount()
    )
    // The item sums are summed with sum(false) and sum(true), and the difference between the two
    // results is shown below as the row discount.
    val countSum =
        screenVM.df.format(
            invoiceList.sumOf {
                it.sum(false)
            })

    val countSumAfterDiscount =
        screenVM.df.format(invoiceList.sumOf {
            it.sum(true)
        })

    // Blank fields fall back to "0" so the expression below has no empty operands such as "+ +".
    val transport = screenVM.transportCost.value.ifBlank { "0" }
    val tax = screenVM.invoiceTax.value.ifBlank { "0" }
    val discount = screenVM.generalDiscount.value.ifBlank { "0" }
    // With countSumAfterDiscount "900", transport "50", tax "20", discount "10" and receivedTotal
    // "300", the string passed is "900 + 50+20-10- 300".
    val realTotal =
        Extra.CalculatorString(
            "$countSumAfterDiscount + $transport+$tax-$discount- ${receivedTotal ?: 0}"
        )

    WaveShadowCard(
        Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(2f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spinner is editable only outside view mode, and each selection is written
                // straight into invoicePayStatus.
                InvoiceStatusSpinner(
                    screenVM.invoicePayStatus.intValue, !screenVM.isViewMode.value,
                    { screenVM.invoicePayStatus.intValue = it }
                )

                if (setting.showRcvDtlInvoice) {
                    RcvsDtls(screenVM, moneyUnit, context)
                }

                FilledTonalButton(
                    onClick = {
                        screenVM.saveInvoice(context) { _, isNewOFF ->
                            if (!isNewOFF) {
                                navController.navigate("SearchReceives/${screenVM.invoiceId}")
                            }
                        }
                    }, enabled = !screenVM.isViewMode.value,
                ) {
                    // The label switches between received and paid wording depending on whether
                    // the invoice is a sale.
                    val text =
                        context.resources.getString(if (screenVM.isSell.value) R.string.received_amount else R.string.paid_amount)

                    Text(
                        text =
                        if (receivedTotal == "0")
                            text +
                                    " " + stringResource(R.string.cash_check_payments)
                        else
                            stringResource(R.string.sum) + " " + text + " : " + Extra.seRaghmBandi(receivedTotal),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Column(
                Modifier
                    .weight(2f)
                    .clickable {
                        // Taps are ignored in view mode, so the fee dialog cannot be opened for an
                        // invoice that is only being viewed.
                        if (!screenVM.isViewMode.value)
                            showDialog = true
                    },
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The !! throws if invoicePrefs is null; after it the local val is smart-cast, so
                // the later checks need no assertion. getOrElse makes any index beyond the list's
                // end count as 1, so that row is shown.
                if (sharedPres!!.getOrElse(9) { 1 } == 1) {
                    Item(
                        stringResource(R.string.total_sum) + ":",
                        Extra.seRaghmBandi(countSum)
                    )
                }
                // The row discount is passed as "countSum - countSumAfterDiscount", e.g. "1000 -
                // 900" for a 100 discount.
                if (sharedPres.getOrElse(4) { 1 } == 1) {
                    Item(stringResource(R.string.row_discount) + ":",
                        Extra.seRaghmBandi(
                            Extra.CalculatorString("$countSum - $countSumAfterDiscount")
                        ))
                }
                if (sharedPres.getOrElse(2) { 1 } == 1) {
                    Item(
                        setting.getGeneralDiscountTitle(true),
                        Extra.seRaghmBandi(
                            screenVM.generalDiscount.value
                        )
                    )
                }
                if (sharedPres.getOrElse(0) { 1 } == 1) {
                    Item(
                        setting.getTransportTitle(true),
                        Extra.seRaghmBandi(
                            screenVM.transportCost.value
                        )
                    )
                }
                if (sharedPres.getOrElse(1) { 1 } == 1) {
                    Item(
                        setting.getTaxTitle(true),
                        Extra.seRaghmBandi(
                            screenVM.invoiceTax.value
                        )
                    )
                }
                // The left balance shows realTotal, which already subtracts both the general
                // discount and everything received.
                if (sharedPres.getOrElse(3) { 1 } == 1) {
                    Item(
                        stringResource(R.string.left_balance) + ":",
                        Extra.seRaghmBandi(
                            realTotal
                    ))
                }
                if (sharedPres.getOrElse(7) { 1 } == 1) {
                    Item(stringResource(R.string.total_items) + ":", raghm2)
                }
            }

        }
    }

    if (showDialog) {
        // The values, titles and enabled flags are lists matched by position (transport, tax,
        // general discount), and the callback's result list uses the same order.
        WaveInputsDialog(
            stringResource(R.string.more_options),
            stringResource(R.string.enable_disable_row_column_discounts_tax_transport),
            Icons.Rounded.LocalShipping,
            listOf(screenVM.transportCost.value, screenVM.invoiceTax.value, screenVM.generalDiscount.value),
            listOf(
                stringResource(id = R.string.transport_cost),
                stringResource(id = R.string.tax),
                stringResource(id = R.string.general_discount)),
            listOf(true, true, true),
            // transport, tax and general discount are editable only when enabled in the invoice prefs
            listOf(
                sharedPres!!.getOrElse(0) { 1 } == 1,
                sharedPres.getOrElse(1) { 1 } == 1,
                sharedPres.getOrElse(2) { 1 } == 1),
            listOf(countSumAfterDiscount, countSumAfterDiscount, countSumAfterDiscount),
            true,
            onCloseClick = { showDialog = false },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        ) {
            showDialog = false
            // removeLeadingZeros is applied to each entered value before it is stored, and storing
            // the values recomposes this card with the new totals.
            screenVM.transportCost.value = it[0].removeLeadingZeros()
            screenVM.invoiceTax.value = it[1].removeLeadingZeros()
            screenVM.generalDiscount.value = it[2].removeLeadingZeros()
        }
    }
}

/**
 * The label sits at the start and the value at the end; the weighted spacer takes all the
 * remaining width between them.
 */
@Composable
private fun Item(t1: String, t2: String) {
    Row(verticalAlignment = Alignment.Top) {
        Text(text = t1, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.weight(1f))
        Text(text = t2, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Lists one line per receive with its price and money unit, then a suffix chosen by receive type;
 * types other than the two matched add nothing.
 */
@Composable
private fun RcvsDtls(screenVM: AddInvoiceVM, moneyUnit: String, context: Context) {
    // Receives are collected here as well as in AddInvoiceSummary, so this text recomposes on its
    // own when the list changes.
    val receives = screenVM.receives.collectAsState().value
    Text(
        text = receives.joinToString("\n") { rcv ->
            Extra.seRaghmBandi(rcv.receive.price) + moneyUnit + when (rcv.receive.recType) {
                // Check receives add the check number and the check date passed through
                // Extra.Milady2Persian.
                BaseContract.RecevieType.CHECK.value ->
                    " \u0686\u06a9 (" + rcv.receive.checkNumber + ") " +
                            Extra.Milady2Persian(rcv.receive.recCheckDate)

                // For this type the card's bank name is shown in parentheses, followed by the
                // receive's added date passed through Extra.Milady2Persian.
                BaseContract.RecevieType.NAGHD.value ->
                    " \u0646\u0642\u062f (" + rcv.card?.bankName?.replace(
                        context.resources.getString(R.string.pasargard),
                        context.resources.getString(R.string.pasargard)
                    ) + ") " + Extra.Milady2Persian(rcv.receive.addedDate)

                else -> ""
            }
        },
        style = MaterialTheme.typography.bodySmall
    )
}
