/*
 * Renders a scrolling list of transactions in two forms, either flat or grouped under one header
 * per date, each with optional selection checkboxes, and an optional summary card with a pie
 * chart. Both list functions read the caller's selectedItems list and change it in place from each
 * row's checkbox callback. The grouped list first finds the first transaction of each date; that
 * row gets the day header, and a day's rows appear only when its date is in expandList. The chart
 * card totals income and cost through calcTotalAllTransaction.
 */
package ir.pelrotro.wave.compose.component.transaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat

import okhttp3.internal.toLongOrDefault

@Composable
fun TransactionList(
    transItems: List<AnyTransactionWithCardAndCat>,
    navController: NavController,
    selectedItems: MutableList<AnyTransactionWithCardAndCat> = mutableListOf(),
    isShowCheckBox: Boolean = false,
    innerPadding: PaddingValues = PaddingValues(),
) {
    // An empty list shows the full-size not-found view instead of an empty LazyColumn.
    if (transItems.isEmpty()) {
        NotFound(
            modifier = Modifier.fillMaxSize(),
            text = "موردی پیدا نشد."
        )
    } else {
        // The 70dp bottom content padding keeps space free below the last row.
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 70.dp)
        ) {
            // LazyColumn keys must be unique or it throws at runtime. Each key therefore joins the
            // date, id and type, so rows that share an id but differ in date or type still get
            // different keys.
            items(
                items = transItems,
                key = { "v-${it.transaction.f_date}-${it.transaction.id}-${it.transaction.type}" }
            ) { item ->
                TransactionItem(
                    item = item,
                    modifier = Modifier
                        .padding(7.dp),
                    isShowCheckBox = isShowCheckBox,
                    isChecked = selectedItems.contains(item),
                    onCheckedChange = { if (it) selectedItems.add(item) else selectedItems.remove(item) },
                    navController = navController
                )
            }
        }
    }
}

@Composable
fun TransactionListWithDaySplitter(
    transItems: List<AnyTransactionWithCardAndCat>,
    navController: NavController,
    selectedItems: MutableList<AnyTransactionWithCardAndCat> = mutableListOf(),
    isShowCheckBox: Boolean = false,
    isShowChart: Boolean = false,
    innerPadding: PaddingValues = PaddingValues(),
    expandList: MutableList<String> = mutableListOf()
) {
    val allData = ArrayList<String?>(transItems.size)
    transItems.forEach { allData.add(it.transaction.f_date) }
    // Counts the different dates, with null counted as one date. A count of 1 switches grouping
    // off further down.
    val totalDatesSize = allData.distinct().size

    // id of the first transaction of each day; the day header is drawn above it
    val topTransactions: MutableMap<String, Long> = mutableMapOf()
    // The map is filled only when there are at least two dates. The first transaction of a date
    // wins because later ones find an entry already there. For example, dates A, A, B with ids 5,
    // 6, 7 give {A: 5, B: 7}.
    transItems.forEach {
        if (totalDatesSize != 1 && topTransactions[it.transaction.f_date] == null)
            topTransactions[it.transaction.f_date ?: ""] = it.transaction.id
    }

    // Unlike TransactionList, an empty list here shows a plain Text.
    if (transItems.isEmpty()) {
        Text(text = "موردی پیدا نشد.")
    } else {
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 70.dp)
        ) {

            // The chart has its own fixed key and comes before every transaction row.
            if (isShowChart)
                item(key = "chart") { ShowChart(transItems) }

            items(
                items = transItems,
                key = { "v-${it.transaction.f_date}-${it.transaction.id}-${it.transaction.type}" }
            ) { item ->

                if (topTransactions[item.transaction.f_date] == item.transaction.id)
                    // The header is drawn in the same item as its day's first transaction, so it
                    // scrolls with that row.
                    TransactionHeaderItem(expandList, item, transItems)

                // With a single date there are no headers, so every row is shown whatever
                // expandList holds. Otherwise a row is shown only while its date is in expandList.
                if (expandList.contains(item.transaction.f_date) || totalDatesSize == 1)
                    TransactionItem(
                        item = item,
                        modifier = Modifier
                            .padding(7.dp),
                        isShowCheckBox = isShowCheckBox,
                        isChecked = selectedItems.contains(item),
                        onCheckedChange = { if (it) selectedItems.add(item) else selectedItems.remove(item) },
                        navController = navController
                    )
            }
        }
    }
}

@Composable
fun ShowChart(items: List<AnyTransactionWithCardAndCat>) {
    var chartData: MutableList<PieChartEntry> = mutableListOf()
    val (income, cost) = calcTotalAllTransaction(items)
    // A slice is added only for a non-zero total, so the chart has no empty slice. When both
    // totals are zero, the entries list is empty.
    if (income != 0L)
        chartData.add(
            PieChartEntry(
                value = income,
                label = AnnotatedString(text = "درآمد"),
                color = MaterialTheme.colorScheme.primary,
            )
        )
    if (cost != 0L)
        chartData.add(
            PieChartEntry(
                value = cost,
                label = AnnotatedString(text = "هزینه"),
                color = MaterialTheme.colorScheme.secondary,
            )
        )


    val data = PieChartData(
        entries = chartData,
        legendPosition = LegendPosition.Hidden,
        slicerShape = CircleShape
    )
    WaveCard(modifier = Modifier.padding(5.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier = Modifier.padding(start = 7.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // For income 500 and cost 200, these lines show 500, 200 and a net of 300, each
                // formatted by Extra.seRaghmBandi.
                Text(text = "درآمدها:${Extra.seRaghmBandi(income)}", fontWeight = FontWeight.W300)
                Text(text = "هزینه ها:${Extra.seRaghmBandi(cost)}", fontWeight = FontWeight.W300)
                Text(
                    text = " مجموع:${Extra.seRaghmBandi(income - cost)}",
                    fontWeight = FontWeight.W600
                )
            }
            PieChart(
                data,
                modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 12.dp),
                sliceWidth = 12.dp
            )
        }
    }
}

/**
 * Returns Pair(income, cost) for the whole list in a single pass.
 */
private fun calcTotalAllTransaction(
    list: List<AnyTransactionWithCardAndCat>,
): Pair<Long, Long> {
    var income = 0L
    var cost = 0L

    list.forEach { trans ->
        if (trans.transaction.type.endsWith("-"))
            cost += trans.transaction.price.toLongOrDefault(0).toLong()
        else
            income += trans.transaction.price.toLongOrDefault(0).toLong()
    }
    return Pair(income, cost)
}
