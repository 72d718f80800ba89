/*
 * Draws pie-chart cards for a category report: one for costs and one for receivables, each shown
 * only when at least one category exceeds 3% of its total. The public composable splits the
 * categories by that threshold and passes each non-empty list to a card. The card puts a title
 * beside a chart, and every chart uses the same shared color list. Percentages come from
 * expression strings evaluated by Extra.Calculator, and chart labels format them with
 * KEYS.Decimal_3 using English symbols.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp

import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.personal.CategoryReport
import ir.pelrotro.wave.compose.theme.kalamehFaNum

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun CatReportStatisticCard(
    cats: List<CategoryReport>,
    totalRec: Long,
    totalPay: Long,
) {
    val theme = MaterialTheme.colorScheme
    // Palette is repeated until there is a color for every category
    val colors = mutableListOf(
        theme.primary, theme.secondary, theme.tertiary, theme.tertiaryContainer,
        theme.onTertiary, theme.errorContainer, theme.onPrimaryContainer, theme.onSurfaceVariant,
    ).apply {
        // addAll(this) doubles the list on each pass, so 8 colors and 20 categories grow to 16 and
        // then 32.
        while (size < cats.size) addAll(this)
    }

    val costs = mutableListOf<CategoryReport>()
    val receivables = mutableListOf<CategoryReport>()
    cats.forEach {
        // Pay and rec are checked against their own totals separately, so one category can appear
        // in both lists.
        if (greaterThan3percent(it.pay, totalPay)) costs.add(it)
        if (greaterThan3percent(it.rec, totalRec)) receivables.add(it)
    }

    // When neither list has an entry, nothing is drawn.
    if (costs.isNotEmpty() || receivables.isNotEmpty())
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (costs.isNotEmpty())
                _Card(costs, totalPay, true, colors)
            if (receivables.isNotEmpty())
                _Card(receivables, totalRec, false, colors)
        }
}

/**
 * The title depends on pays, which is true for costs. The chart takes the rest of the row width
 * through weight.
 */
@Composable
private fun _Card(
    cats: MutableList<CategoryReport>,
    total: Long,
    pays: Boolean,
    colors: MutableList<Color>,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(if (pays) R.string.costs else R.string.receivables),
                style = MaterialTheme.typography.titleSmall
            )
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Chart(cats, total, pays, colors)
            }
        }
    }
}

@Composable
private fun Chart(
    cats: MutableList<CategoryReport>,
    total: Long,
    pays: Boolean,
    colors: MutableList<Color>,
) {
    val entries = mutableListOf<PieChartEntry>()
    // English symbols keep the formatted percent's separator and digits the same whatever the
    // device locale is.
    val decimal = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    // The caller already filtered with the same check, so this test keeps the entries matching
    // that list. Colors are paired with entries by position.
    cats.forEach { cat ->
        val price = if (pays) cat.pay else cat.rec
        // Slices of 3% or less are left out of the chart
        if (greaterThan3percent(price, total))
            entries.add(
                PieChartEntry(
                    price,
                    AnnotatedString(
                        text = "${cat.category.name} (${decimal.format(toPercent(price, total))}%)",
                        spanStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontFamily = kalamehFaNum,
                        )
                    ),
                ),
            )
    }

    val data = PieChartData(
        entries,
        colors,
        LegendPosition.End,
        CircleShape,
    )

    PieChart(
        data,
        contentPadding = 12.dp
    )
}

/**
 * Both helpers build the text of an expression with × and ÷ for Extra.Calculator. For a total of
 * 1000, a price of 50 gives 5 and passes the check. A price of 30 gives exactly 3 and is left out,
 * because the comparison is strict.
 */
private fun toPercent(price: Long, total: Long): Double = Extra.Calculator("(100×$price)÷$total")
private fun greaterThan3percent(price: Long, total: Long): Boolean =
    Extra.Calculator("(100×$price)÷$total") > 3
