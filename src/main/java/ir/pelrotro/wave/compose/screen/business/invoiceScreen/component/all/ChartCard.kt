/*
 * Draws a summary card for an invoice report, with a pie chart on the left and a column of totals
 * on the right. Both sides read their values from the observable state of InvoiceReportVM.
 * ChartCard receives its view model as a parameter, while Chart gets its own through
 * hiltViewModel(). Each total shows a SmallCircularProgress until its state value is non-null, and
 * every amount is formatted through Extra.seRaghmBandi.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyTypeSelector
import ir.pelrotro.wave.compose.component.core.SmallCircularProgress
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM
import ir.pelrotro.wave.compose.theme.kalamehFaNum

/**
 * Lays out the card and reads state from the given view model, so it recomposes whenever that
 * state changes.
 */
@Composable
fun ChartCard(searchInvoiceVM: InvoiceReportVM) {

    val vm = searchInvoiceVM
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 3f here and 4f on the column split the row width so the chart gets three
            // sevenths and the totals get four sevenths.
            Box(
                modifier = Modifier
                    .weight(3f)
                    .padding(4.dp)
            ) {

                // Called with no arguments, so Chart resolves its view model through the
                // hiltViewModel() default rather than using searchInvoiceVM.
                Chart()
            }


            // A new Setting is built from the context on each recomposition and supplies the
            // localized titles for the transport, tax and discount lines.
            val setting = Setting(context)

            Column(
                modifier = Modifier
                    .padding(4.dp)
                    .weight(4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The let block ends with Text, which returns Unit and is never null, so the elvis
                // spinner appears only while sumTotalInvoice is still null.
                vm.sumTotalInvoice.value?.let {
                    Text(
                        text = " ${stringResource(id = R.string.total_invoices)}: ${Extra.seRaghmBandi(it)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                } ?: SmallCircularProgress()

                // The label reads as payments when the selector is InvoiceSaleBuyTypeSelector.Buy
                // and as receive for any other selection.
                vm.sumReceiveRes.value?.let {
                    Text(
                        text = "${
                            if (vm.invoiceSaleBuyTypeSelector.value == InvoiceSaleBuyTypeSelector.Buy)
                                stringResource(id = R.string.payments) else stringResource(id = R.string.receive)
                        }: ${Extra.seRaghmBandi(it)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                } ?: SmallCircularProgress()

                vm.sumBedehakr.value?.let {
                    Text(
                        text = " ${stringResource(id = R.string.left_balance)}: ${Extra.seRaghmBandi(it)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                } ?: SmallCircularProgress()

                // Transport, tax and dscnt come from one invoiceCasts object, so a single spinner
                // stands in for all three lines until it loads. Only the discount line adds the
                // money unit text.
                vm.invoiceCasts.value?.let {
                    Text(
                        text = "${setting.getTransportTitle(true)} ${Extra.seRaghmBandi(it.transport)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = " ${setting.getTaxTitle(true)} ${Extra.seRaghmBandi(it.tax)}",
                        style = MaterialTheme.typography.bodySmall
                    )

                    Text(
                        text = " ${setting.getGeneralDiscountTitle(true)} ${Extra.seRaghmBandi(it.dscnt)} ${setting.getMoneyUnitText()}",
                        style = MaterialTheme.typography.bodySmall
                    )
                } ?: SmallCircularProgress()
            }
        }
    }
}

/**
 * Builds a two-slice pie from the remaining balance and the received amount.
 */
@Composable
private fun Chart(vm: InvoiceReportVM = hiltViewModel()) {
    // The list is rebuilt on each recomposition, so the slices always reflect the current state
    // values.
    val list = ArrayList<PieChartEntry>()

    val ppp = MaterialTheme.colorScheme
    // These eight theme colors are passed as the chart palette, while each entry below also names
    // its own color.
    val listOfColors = listOf(
        ppp.primary,
        ppp.secondary,
        ppp.tertiary,
        ppp.tertiaryContainer,
        ppp.onTertiary,
        ppp.errorContainer,
        ppp.onPrimaryContainer,
        ppp.onSurfaceVariant,
    )

    // A null sumBedehakr becomes a 0f slice. For example, a balance of 300 and a received amount
    // of 700 give slices of 30 percent and 70 percent of the ring.
    list.add(
        PieChartEntry(
            value = vm.sumBedehakr.value?.toFloat() ?: 0.0f,
            label = AnnotatedString(
                stringResource(id = R.string.left_balance),
                spanStyle = SpanStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontFamily = kalamehFaNum
                )
            ),
            color = MaterialTheme.colorScheme.secondary
        )
    )

    // The received slice uses sumReceiveRes, the same state shown in the text column, and also
    // falls back to 0f while it is null.
    list.add(
        PieChartEntry(
            value = vm.sumReceiveRes.value?.toFloat() ?: 0.0f,
            label = AnnotatedString(
                stringResource(id = R.string.received_amount),
                spanStyle = SpanStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontFamily = kalamehFaNum
                )
            ),
            color = MaterialTheme.colorScheme.primary
        )
    )

    // Draws the chart as a ring 12.dp wide, with the legend labels placed below it.
    PieChart(
        PieChartData(
            entries = list,
            colors = listOfColors,
            legendPosition = LegendPosition.Bottom,
            shape = CircleShape
        ),
        sliceWidth = 12.dp
    )
}
