// Stand-in for the compose charts library of package hu.ma.charts (served only by JitPack, not by Maven Central):
// a ring chart with an optional legend of the entry labels. The app passes the data as the first
// argument or as pieChartData=, and the ring width as sliceWidth= or strokeWidth=.
package hu.ma.charts.pie

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.data.PieChartData

@Composable
fun PieChart(
    data: PieChartData,
    modifier: Modifier = Modifier,
    sliceWidth: Dp = 20.dp,
    strokeWidth: Dp = Dp.Unspecified,
    legendOffset: Dp = 8.dp,
    contentPadding: Dp = 0.dp,
    chartSize: Dp = 100.dp,
) {
    val ringWidth = if (strokeWidth != Dp.Unspecified) strokeWidth else sliceWidth
    val progress = remember(data.entries) { Animatable(if (data.animate) 0f else 1f) }
    LaunchedEffect(data.entries) {
        if (data.animate) progress.animateTo(1f, tween(durationMillis = 600))
    }
    val chart: @Composable () -> Unit = {
        PieRing(data, ringWidth, progress.value, Modifier.size(chartSize))
    }
    val legend: @Composable () -> Unit = { Legend(data) }
    val outer = modifier.padding(contentPadding)
    when (data.legendPosition) {
        LegendPosition.Hidden -> Box(outer, contentAlignment = Alignment.Center) { chart() }
        LegendPosition.Top, LegendPosition.Bottom -> Column(
            outer,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(legendOffset),
        ) {
            if (data.legendPosition == LegendPosition.Top) legend()
            chart()
            if (data.legendPosition == LegendPosition.Bottom) legend()
        }
        LegendPosition.Start, LegendPosition.End -> Row(outer, verticalAlignment = Alignment.CenterVertically) {
            if (data.legendPosition == LegendPosition.Start) {
                legend()
                Spacer(Modifier.width(legendOffset))
            }
            chart()
            if (data.legendPosition == LegendPosition.End) {
                Spacer(Modifier.width(legendOffset))
                legend()
            }
        }
    }
}

@Composable
fun PieChart(
    modifier: Modifier = Modifier,
    pieChartData: PieChartData,
    sliceWidth: Dp = 20.dp,
    strokeWidth: Dp = Dp.Unspecified,
    legendOffset: Dp = 8.dp,
    contentPadding: Dp = 0.dp,
    chartSize: Dp = 100.dp,
) = PieChart(
    data = pieChartData,
    modifier = modifier,
    sliceWidth = sliceWidth,
    strokeWidth = strokeWidth,
    legendOffset = legendOffset,
    contentPadding = contentPadding,
    chartSize = chartSize,
)

@Composable
private fun PieRing(data: PieChartData, ringWidth: Dp, progress: Float, modifier: Modifier) {
    Canvas(modifier.aspectRatio(1f)) {
        val total = data.entries.sumOf { it.value.coerceAtLeast(0f).toDouble() }.toFloat()
        if (total <= 0f) return@Canvas
        val stroke = ringWidth.toPx().coerceAtMost(size.minDimension / 2f)
        val diameter = size.minDimension - stroke
        val topLeft = Offset((size.width - diameter) / 2f, (size.height - diameter) / 2f)
        var start = -90f
        data.entries.forEachIndexed { index, entry ->
            val sweep = 360f * progress * entry.value.coerceAtLeast(0f) / total
            if (sweep > 0f) {
                drawArc(
                    color = data.colorAt(index),
                    startAngle = start,
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = topLeft,
                    size = Size(diameter, diameter),
                    style = Stroke(width = stroke),
                )
            }
            start += sweep
        }
    }
}

@Composable
private fun Legend(data: PieChartData) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        data.entries.forEachIndexed { index, entry ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .size(10.dp)
                        .background(data.colorAt(index), data.legendShape)
                )
                Spacer(Modifier.width(6.dp))
                Text(text = entry.label, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
