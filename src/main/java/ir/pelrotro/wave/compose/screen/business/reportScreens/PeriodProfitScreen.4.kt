/*
 * Builds a scrollable period-profit report from the totals held in PeriodProfitVM and works out
 * one customer's running balance from them. Each composition first reads the first customer's
 * stored opening balance and parses it into a signed number. It then combines that number with the
 * view model's sales, receipts, purchases, payments and prior-balance totals into cashReport. Four
 * total cards and a line chart are always shown. After that, the layout branches on whether
 * vm.customers is empty: an empty list shows PeriodProfit with a usage hint, and otherwise the
 * difference cards, balance rows and a pie chart with its legend appear.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R

/**
 * The view model defaults to one supplied by hiltViewModel, so callers normally pass only the
 * padding, though a caller may pass its own instance; every figure on the screen is read from its
 * state.
 */
@Composable
public fun ContentPeriodProfit(paddingValues: PaddingValues,
                               vm: PeriodProfitVM = hiltViewModel()) {

    val cashReport = remember { mutableLongStateOf(0L) }
    // A missing customer, a null frst_cash and a blank string all fall back to "0", which parses
    // to 0 on the next line.
    val cashReportStr = (vm.customers.firstOrNull()?.frst_cash ?: "0").ifBlank { "0" }
    // the initial balance is stored as text; a '-' anywhere marks it negative
    val cashReportInt = cashReportStr.replace("-", "").toLong() * (if (cashReportStr.contains("-")) -1 else 1)
    // Payments and sales add to the balance, while receipts, purchases, the balance before the
    // report date and the opening balance subtract from it. Example: payments 100, sales 500,
    // receipts 200, purchases 300, prior 50 and opening -1500 give 600 - (200 + 300 + 50 - 1500) =
    // 600 - (-950) = 1550.
    cashReport.longValue = vm.paymentSum.longValue + vm.sellInvoice.longValue - (vm.reciveSum.longValue + vm.buyInvoice.longValue + vm.untilReportDate.longValue + cashReportInt )

    // The caller's padding is applied to the outer box, so the scrolling column sits inside it and
    // its own 4dp padding comes on top of that.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues), contentAlignment = Alignment.TopStart) {
        // boxAsli
        Column(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Both cards in this row have weight 1f, so they split the width equally with 4dp
            // between them; sales and receipts share the secondary colours set just below.
            Row(Modifier.padding(4.dp).fillMaxWidth(), horizontalArrangement =  Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                val cellBack = MaterialTheme.colorScheme.secondary
                val cellText =  MaterialTheme.colorScheme.onSecondary
                CellBox(stringResource(R.string.total_sales_invoices), Extra.seRaghmBandi(vm.sellInvoice.longValue),
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            cellBack, shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomStart = 12.dp,
                                bottomEnd = 12.dp,
                            )
                        ), cellText)
                CellBox(stringResource(R.string.total_receipts), Extra.seRaghmBandi(vm.reciveSum.longValue),
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            cellBack, shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomStart = 12.dp,
                                bottomEnd = 12.dp,
                            )
                        ), cellText
                )
            }
            // Purchases and payments get the error colour pair, which sets them apart from the
            // sales and receipts row above.
            Row(Modifier.padding(4.dp).fillMaxWidth(), horizontalArrangement =  Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                val cellBack = MaterialTheme.colorScheme.error
                val cellText =  MaterialTheme.colorScheme.onError
                CellBox(stringResource(R.string.total_purchase_invoices), Extra.seRaghmBandi(vm.buyInvoice.longValue),
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            cellBack, shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomStart = 12.dp,
                                bottomEnd = 12.dp,
                            )
                        ), cellText
                )
                CellBox(stringResource(R.string.total_payments), Extra.seRaghmBandi(vm.paymentSum.longValue),
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            cellBack, shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomStart = 12.dp,
                                bottomEnd = 12.dp,
                            )
                        ), cellText
                )
            }
            // The chart is drawn in both branches below and takes no arguments from this screen.
            LineChartDraw()

            // With no customer loaded, the person-specific rows are replaced by PeriodProfit and a
            // hint text; the totals cards and line chart above stay the same.
            if (vm.customers.isEmpty()){
                PeriodProfit()
                Text(text = stringResource(R.string.use_for_long_term_reports), modifier = Modifier.padding(7.dp), color = MaterialTheme.colorScheme.onBackground)
            }
            else {
                // Each card in this row shows the difference between two of the totals shown
                // above.
                Row(Modifier.padding(4.dp).fillMaxWidth(), horizontalArrangement =  Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                    val cellBack = MaterialTheme.colorScheme.secondary
                    val cellText =  MaterialTheme.colorScheme.onSecondary
                    // Example: purchases 300 and payments 100 show 200; a negative result is
                    // passed on as it is.
                    CellBox(stringResource(R.string.purchase_invoice_minus_payment)+":", Extra.seRaghmBandi(vm.buyInvoice.longValue - vm.paymentSum.longValue),
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                cellBack, shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomStart = 12.dp,
                                    bottomEnd = 12.dp,
                                )
                            ), cellText)
                    // This card uses the primary colours, and the sales-minus-receipts legend
                    // entry at the bottom uses the same colour.
                    CellBox(stringResource(R.string.sales_invoice_minus_receipt)+":", Extra.seRaghmBandi(vm.sellInvoice.longValue - vm.reciveSum.longValue),
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                MaterialTheme.colorScheme.primary, shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomStart = 12.dp,
                                    bottomEnd = 12.dp,
                                )
                            ), MaterialTheme.colorScheme.onPrimary)
                }
                // مشخصات شخص
                Box(modifier = Modifier
                    .padding(4.dp)
                    .background(
                        MaterialTheme.colorScheme.secondary, shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp,
                        )
                    ), contentAlignment = Alignment.TopStart) {
                    Row(modifier = Modifier
                        .padding(7.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        // This row shows the stored text of frst_cash, not the parsed
                        // cashReportInt, so its sign and form come straight from the stored
                        // string.
                        Text(text = stringResource(R.string.previous_balance_at_person_creation)+":", color = MaterialTheme.colorScheme.onSecondary, textAlign = TextAlign.Start)
                        Spacer(Modifier.width(10.dp))
                        // The raw string, or "0", is passed to Extra.seRaghmBandi, unlike the
                        // neighbouring rows, which pass Long values.
                        Text(text = Extra.seRaghmBandi(if (vm.customers.isNotEmpty()) vm.customers[0]?.frst_cash else "0"), color = MaterialTheme.colorScheme.onSecondary, textAlign = TextAlign.End)
                    }
                }

                Box(modifier = Modifier
                    .padding(4.dp)
                    .background(
                        MaterialTheme.colorScheme.secondary, shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp,
                        )
                    ), contentAlignment = Alignment.TopStart) {
                    Row(modifier = Modifier
                        .padding(7.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Text(text = stringResource(R.string.previous_balance_until_report_date)+":", color = MaterialTheme.colorScheme.onSecondary, textAlign = TextAlign.Start)
                        Spacer(Modifier.width(10.dp))
                        Text(text = Extra.seRaghmBandi(vm.untilReportDate.longValue), color = MaterialTheme.colorScheme.onSecondary, textAlign = TextAlign.End)
                    }
                }
                // کل مشخصات شخص
                Box(modifier = Modifier
                    .padding(4.dp)
                    .background(
                        MaterialTheme.colorScheme.primary, shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp,
                        )
                    ), contentAlignment = Alignment.TopStart) {
                    Row(modifier = Modifier
                        .padding(7.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        // A strictly positive balance picks the debt label; zero or a negative
                        // balance picks credit2. Example: 1550 gives the debt label, and -200
                        // gives credit2.
                        val statusTitle = stringResource(if (cashReport.longValue > 0) R.string.debt else R.string.credit2)+" "+ stringResource(R.string.account_with_you)
                        Text(text = statusTitle +":", color = MaterialTheme.colorScheme.onPrimary, textAlign = TextAlign.Start)
                        Spacer(Modifier.width(10.dp))
                        // The amount is shown without its sign because the label already carries
                        // the direction. Example: -200 is shown as 200 under the credit2 label.
                        Text(text = Extra.seRaghmBandi(Math.abs(cashReport.longValue)), color = MaterialTheme.colorScheme.onPrimary, textAlign = TextAlign.End)
                    }
                }

                // The fixed 120dp height bounds the pie chart's area inside the scrolling column.
                Box(modifier = Modifier
                    .padding(4.dp)
                    .height(120.dp)
                    .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        // The legend and the chart each take weight 1f, so each gets half of the
                        // row.
                        Column(modifier = Modifier.weight(1f), verticalArrangement =  Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(text = stringResource(R.string.sales_minus_receipts), color = MaterialTheme.colorScheme.primary)
                            Text(text = stringResource(R.string.purchase_minus_payments), color = MaterialTheme.colorScheme.secondary)
                        }
                        // The pie chart gets only a modifier from this screen.
                        PieChartDraw(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
