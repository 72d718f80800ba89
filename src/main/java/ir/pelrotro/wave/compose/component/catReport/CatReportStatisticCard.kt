/*
 * Draws pie-chart cards that show how payments and receipts split across categories.
 * CatReportStatisticCard keeps the categories whose share of the matching total is above 3
 * percent, then calls _Card for each side that has any. _Card lays out a title beside a Chart,
 * which turns those categories into labeled PieChartEntry items for the charting library. Both
 * sides use one color palette, and every percentage is worked out by passing an expression string
 * to Extra.Calculator.
 */
package ir.pelrotro.wave.compose.component.catReport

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp

import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.personal.CategoryReport
import ir.pelrotro.wave.compose.theme.kalameh

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun CatReportStatisticCard(
    cats: List<CategoryReport>,
    totalRec: Long, totalPay: Long
) {
    // Starts from eight theme colors; the doubling loop below turns 20 categories into 8, then 16,
    // then 32 colors.
    val colors = MaterialTheme.colorScheme.run {
        mutableListOf(
            primary, secondary, tertiary, tertiaryContainer,
            onTertiary, errorContainer, onPrimaryContainer,
            onSurfaceVariant,
        )
    }
    // repeat the palette until every category has a color
    while (colors.size < cats.size) colors.addAll(colors)
    // A category can go into both lists when its pay and rec amounts each clear 3 percent of their
    // own totals.
    val payCats = mutableListOf<CategoryReport>()
    val recCats = mutableListOf<CategoryReport>()
    cats.forEach {
        if (it.pay.greaterThan3percent(totalPay)) payCats.add(it)
        if (it.rec.greaterThan3percent(totalRec)) recCats.add(it)
    }
    // Nothing is drawn when no category clears the threshold on either side.
    if (payCats.size > 0 || recCats.size > 0)
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (payCats.size > 0)
                // The whole palette is passed to both cards, so each chart takes colors from the
                // start of the same list.
                _Card(cats = payCats, total = totalPay, pays = true, colors)
            if (recCats.size > 0)
                _Card(
                    cats = recCats, total = totalRec, pays = false, colors
                )
        }
}

@Composable
private fun _Card(
    cats: List<CategoryReport>,
    total: Long,
    pays: Boolean,
    colors: List<Color>,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = if (pays) "هزینه ها" else "دریافتی ها",
                style = MaterialTheme.typography.titleSmall
            )
            // Weight 1 lets the chart take all the row width left over after the title.
            Box(modifier = Modifier.weight(1f)) {
                Chart(cats, total, pays, colors)
            }
        }
    }
}

@Composable
private fun Chart(
    cats: List<CategoryReport>, total: Long, pays: Boolean,
    colors: List<Color>
) {
    val items = arrayListOf<PieChartEntry>()
    // English symbols keep the digits and separators in the label the same whatever the device
    // locale is.
    val decimalFormat =
        DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    cats.forEach {
        val price = if (pays) it.pay else it.rec
        // Filters again with the same rule as the caller, so categories passed in from
        // CatReportStatisticCard all pass here.
        if (price.greaterThan3percent(total)) {
            // Builds a label such as the category name followed by the formatted percentage and a
            // percent sign in parentheses.
            val ratio = it.category.name + " (" +
                    decimalFormat.format(price.toPercent(total)) + "%)"
            items.add(
                PieChartEntry(
                    value = price,
                    label = AnnotatedString(
                        ratio, SpanStyle(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontFamily = kalameh
                        )
                    )
                )
            )
        }
    }
    PieChart(
        data = PieChartData(
            entries = items, colors = colors,
            legendPosition = LegendPosition.End, style = CircleShape
        ),
        legendOffset = 12.dp
    )
}

/**
 * For this = 250 and total = 1000, the expression string is "(100×250)÷1000".
 */
private fun Long.toPercent(total: Long) = Extra.Calculator(("(100×$this)÷$total"))

/**
 * The test is strictly greater than, so a share that works out to exactly 3, such as 30 of 1000,
 * is left out.
 */
private fun Long.greaterThan3percent(total: Long) =
    Extra.Calculator("(100×$this)÷$total") > 3
