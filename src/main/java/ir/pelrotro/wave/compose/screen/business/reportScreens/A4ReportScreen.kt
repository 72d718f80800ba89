/*
 * Shows a financial report screen, either over all records or for one customer. A4ReportScreen
 * builds the scaffold, hands any customer ID to A4ReportVM, and raises the flag that shows the
 * search card. ContentA4 reads the sums held in the same view model and lays them out as coloured
 * cells, a line chart and balance rows. Both composables call hiltViewModel() in one composition,
 * so they get the same view model instance and share its state. When no customer is selected, only
 * the totals, the line chart and the A4 block appear. With a customer, the screen adds
 * differences, opening and dated balances, a debt-or-credit figure and a pie chart.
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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report.A4Bottombar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report.A4
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report.CellBox
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report.LineChartDraw
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report.PieChartDraw
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report.SearchA4Card
import kotlin.math.abs

@Composable
fun A4ReportScreen(customerID: Int?, navController: NavController, screenVM: A4ReportVM = hiltViewModel()) {
    // The effect reruns only when customerID changes. A null ID leaves whatever customer list the
    // view model already holds, and a non-null ID replaces it with a one-element list.
    LaunchedEffect(customerID) { if(customerID!=null) screenVM.setCustomer(listOf(customerID)) }

    // With an empty customer list the title is the periodic-profit label. Otherwise it is the
    // performance label plus every customer's showName joined by commas, where a null entry adds
    // an empty string, so three customers with the middle one null give "A,,B".
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = if (screenVM.customers.isEmpty()) stringResource(R.string.periodic_profit_colon) else stringResource(R.string.performance_report)+" "+
                        screenVM.customers.joinToString(",") { it?.showName ?: "" },
                onBackClick = { navController.popBackStack() })
        },
        bottomBar = {
            A4Bottombar {
                // The bottom bar only ever sets the flag to true; nothing in this file resets it.
                screenVM.isShowSearchCard.value = true
            }
        },
        content = {
            ContentA4(it)
        },
    )

    // The card is emitted after the Scaffold and depends on nothing but the flag, so it stays in
    // the composition for as long as isShowSearchCard stays true.
    if (screenVM.isShowSearchCard.value)
        SearchA4Card(
            navController
        )
}

/**
 * The default hiltViewModel() resolves the same A4ReportVM as the calling screen, so the sums read
 * here are the ones the screen's effect and search card act on.
 */
@Composable
fun ContentA4(
    paddingValues: PaddingValues,
    screenVM: A4ReportVM = hiltViewModel()
) {
    // remember keeps a single state holder, but the assignment below overwrites it on every
    // composition, so the value always reflects the view model's current sums. The opening cash is
    // read from the first customer as text: null or blank becomes "0", every '-' is stripped
    // before toLong(), and the result is multiplied by -1 if a '-' was present, so "-300" counts
    // as -300. Text that is not an integer once the minus signs are removed makes toLong() throw.
    val buyMinusPay = remember { mutableDoubleStateOf(0.0) }
    // Balance = payments + sales - (receipts + purchases + balance until report date + customer's signed opening cash)
    buyMinusPay.doubleValue =
        screenVM.paymentSum.doubleValue + screenVM.sellInvoice.doubleValue -
                (screenVM.reciveSum.doubleValue +
                        (screenVM.buyInvoice.doubleValue +
                                screenVM.untilReportDate.longValue +
                                ((if (screenVM.customers.isEmpty()) null else screenVM.customers[0])?.frst_cash
                                    ?: "0").ifBlank { "0" }
                                    .replace("-", "").toLong() *
                                ((if (((if (screenVM.customers.isEmpty()) null else screenVM.customers[0])?.frst_cash
                                        ?: "0").ifBlank { "0" }.contains("-")
                                )
                                    -1
                                else 1)
                                        )
                        ))

    // Padding with the Scaffold's values keeps the report clear of the top and bottom bars.
    Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.TopStart) {
        // verticalScroll lets the column grow past the screen height once the customer-only rows
        // and the fixed-height chart box are added.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Each row holds two cells with weight 1f, so they split the row width equally; sales
            // and receipts share the secondary colour.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
            ) {
                CellBox(
                    stringResource(R.string.total_sales_invoices),
                    Extra.seRaghmBandi(screenVM.sellInvoice.doubleValue),
                    Modifier.weight(1f).background(
                        color = MaterialTheme.colorScheme.secondary,
                        shape = RoundedCornerShape(12.dp)
                    ),
                    textColor = MaterialTheme.colorScheme.onSecondary
                )
                CellBox(
                    stringResource(R.string.total_receipts),
                    Extra.seRaghmBandi(screenVM.reciveSum.doubleValue),
                    Modifier.weight(1f).background(
                        color = MaterialTheme.colorScheme.secondary,
                        shape = RoundedCornerShape(12.dp)
                    ),
                    textColor = MaterialTheme. colorScheme.onSecondary
                )
            }
            // Purchases and payments use the error colour pair, which visually separates outgoing
            // money from the incoming row above.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
            ) {
                CellBox(
                    stringResource(R.string.total_purchase_invoices),
                    Extra.seRaghmBandi(screenVM.buyInvoice.doubleValue),
                    Modifier.weight(1f).background(
                        color = MaterialTheme.colorScheme.error,
                        shape = RoundedCornerShape(12.dp)
                    ),
                    textColor = MaterialTheme.colorScheme.onError
                )
                CellBox(
                    stringResource(R.string.total_payments),
                    Extra.seRaghmBandi(screenVM.paymentSum.doubleValue),
                    Modifier.weight(1f).background(
                        color = MaterialTheme.colorScheme.error,
                        shape = RoundedCornerShape(12.dp)
                    ),
                    textColor = MaterialTheme.colorScheme.onError
                )
            }
            // The line chart takes no arguments and is drawn in both the all-records and the
            // single-customer layouts.
            LineChartDraw()

            // An empty customer list is the same test that picks the title, so the title and the
            // layout always change together.
            if (screenVM.customers.isEmpty()) {
                // The A4 block and its long-term hint appear only when no customer is selected.
                A4()
                Text(
                    stringResource(R.string.use_for_long_term_reports),
                    Modifier.padding(7.dp),
                    color = MaterialTheme.colorScheme.onBackground
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth()
                ) {
                    // The difference is passed with its sign, so a purchase total below payments
                    // shows as a negative amount. For example, 500 - 1000 gives -500.
                    CellBox(
                        stringResource(R.string.purchase_invoice_minus_payment) + ":",
                        Extra.seRaghmBandi(screenVM.buyInvoice.doubleValue - screenVM.paymentSum.doubleValue),
                        Modifier.weight(1f).background(
                            color = MaterialTheme.colorScheme.secondary,
                            shape = RoundedCornerShape(12.dp)
                        ),
                        textColor = MaterialTheme.colorScheme.onSecondary
                    )
                    // Sales minus receipts sits on the primary colour, the same colour the pie
                    // legend uses for this pair.
                    CellBox(
                        stringResource(R.string.sales_invoice_minus_receipt) + ":",
                        Extra.seRaghmBandi(screenVM.sellInvoice.doubleValue - screenVM.reciveSum.doubleValue),
                        Modifier.weight(1f).background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(12.dp)
                        ),
                        textColor = MaterialTheme.colorScheme.onPrimary
                    )
                }
                Box(
                    Modifier.padding(4.dp)
                        .background(
                            color = MaterialTheme.colorScheme.secondary,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        Modifier.padding(7.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This row shows the opening balance as raw text, not the signed Long used
                        // in buyMinusPay. An empty list shows "0", and a null first customer
                        // passes null to Extra.seRaghmBandi.
                        Text(
                            stringResource(R.string.previous_balance_at_person_creation)+":",
                            textAlign = TextAlign.Start,
                            color = MaterialTheme.colorScheme.onSecondary
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            Extra.seRaghmBandi(if (screenVM.customers.isEmpty()) "0" else screenVM.customers[0]?.frst_cash),
                            textAlign = TextAlign.End,
                            color = MaterialTheme.colorScheme.onSecondary
                        )
                    }
                }
                Box(
                    Modifier.padding(4.dp)
                        .background(
                            color = MaterialTheme.colorScheme.secondary,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        Modifier.padding(7.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            stringResource(R.string.previous_balance_until_report_date)+":",
                            textAlign = TextAlign.Start,
                            color = MaterialTheme. colorScheme.onSecondary
                        )
                        Spacer(Modifier.width(10.dp))
                        // untilReportDate is a Long state, shown unchanged, and it is the same
                        // value subtracted in buyMinusPay.
                        Text(
                            Extra.seRaghmBandi(screenVM.untilReportDate.longValue),
                            textAlign = TextAlign.End,
                            color = MaterialTheme. colorScheme.onSecondary
                        )
                    }
                }
                Box(
                    Modifier.padding(4.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        Modifier.padding(7.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only the sign of buyMinusPay chooses the label: above zero gives debt,
                        // and zero or below gives credit2. For example, with payments 1000, sales
                        // 3000, receipts 2000, purchases 500, untilReportDate 200 and opening cash
                        // "-300", the result is 4000 - (2000 + 500 + 200 - 300) = 1600, which
                        // shows as debt.
                        Text(
                            stringResource(if (buyMinusPay.doubleValue > 0) R.string.debt else R.string.credit2) +
                                    " " +
                                    stringResource(R.string.account_with_you) +
                                    ":",
                            textAlign = TextAlign.Start,
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                        Spacer(Modifier.width(10.dp))
                        // abs drops the sign because the label above already states the direction,
                        // so -1600 and 1600 show the same amount.
                        Text(
                            Extra.seRaghmBandi(abs(buyMinusPay.doubleValue)),
                            textAlign = TextAlign.End,
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                }
                // The fixed 120dp height bounds the legend-and-pie row, which gives the pie chart
                // a definite height inside the scrolling column.
                Box(
                    Modifier
                        .padding(4.dp)
                        .height(120.dp)
                        .fillMaxWidth()
                        ,
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The legend colours match the difference cells above: sales minus
                        // receipts in primary, purchases minus payments in secondary.
                        Column(
                            Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                stringResource(R.string.sales_minus_receipts),
                                color = MaterialTheme.colorScheme.primary
                            )
                            Text(
                                stringResource(R.string.purchase_minus_payments),
                                color = MaterialTheme.colorScheme.secondary
                            )
                        }
                        // The pie chart and the legend column both have weight 1f, so each takes
                        // half of the row width.
                        PieChartDraw(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
