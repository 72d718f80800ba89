/*
 * Sums the income and cost of a list of transactions and shows them in a card, with three text
 * lines (income, cost and their difference) beside a pie chart. The chart gets one slice per
 * nonzero total, and all labels are read from the resources of the passed context.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.sumAllTrans

@Composable
fun TransactionsChart(items: List<AnyTransactionWithCardAndCat>, context: Context) {
    // sumAllTrans returns a pair that is destructured by position, so the first value is taken as
    // income and the second as cost.
    val (income, cost) = items.sumAllTrans()
    val point = ArrayList<PieChartEntry>()

    // A zero total adds no slice, so the chart never shows an empty one. If both totals are zero,
    // the chart gets an empty list. For example, income 500 and cost 0 gives a single slice in the
    // primary color.
    if (income != 0.0) point.add(PieChartEntry(value = income.toFloat(), label = AnnotatedString(context.resources.getString(R.string.income)), color = MaterialTheme.colorScheme.primary))
    if (cost != 0.0) point.add(PieChartEntry(value = cost.toFloat(), label = AnnotatedString(context.resources.getString(R.string.cost)), color = MaterialTheme.colorScheme.secondary))

    // The legend is hidden, and the text column beside the chart carries the labels and amounts.
    val data3 = PieChartData(
        data = point,
        legend = LegendPosition.Hidden,
        indicatorShape = CircleShape
    )
    WaveCard(modifier = Modifier.padding(5.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.padding(start = 7.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                Text(modifier = Modifier, text = context.resources.getString(R.string.incomes) + ": " + Extra.seRaghmBandi(income), fontWeight = FontWeight.Light)
                Text(modifier = Modifier, text = context.resources.getString(R.string.costs) + ": " + Extra.seRaghmBandi(cost), fontWeight = FontWeight.Light)
                // The net figure is income minus cost, so it can be negative, as in 500 - 800 =
                // -300.
                Text(modifier = Modifier, text = " " + context.resources.getString(R.string.total) + ": " + Extra.seRaghmBandi(income - cost), fontWeight = FontWeight.SemiBold)
            }

            PieChart(
                pieChartData = data3,
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 12.dp),
                sliceWidth = 12.dp
            )
        }
    }
}
