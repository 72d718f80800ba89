// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// bars that grow in over a value axis. The app passes the bar text drawer both as labelDrawer=
// and as valueDrawer=, so both names exist; the parameter orders differ so that the two overloads
// have different signatures (the labelDrawer= form is always called with named arguments).
package com.github.tehras.charts.bar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import com.github.tehras.charts.bar.renderer.bar.BarDrawer
import com.github.tehras.charts.bar.renderer.bar.SimpleBarDrawer
import com.github.tehras.charts.bar.renderer.label.LabelDrawer
import com.github.tehras.charts.bar.renderer.label.SimpleValueDrawer
import com.github.tehras.charts.bar.renderer.xaxis.SimpleXAxisDrawer
import com.github.tehras.charts.bar.renderer.xaxis.XAxisDrawer
import com.github.tehras.charts.bar.renderer.yaxis.SimpleYAxisDrawer
import com.github.tehras.charts.bar.renderer.yaxis.YAxisDrawer
import com.github.tehras.charts.piechart.animation.simpleChartAnimation

@Composable
fun BarChart(
    modifier: Modifier = Modifier,
    barChartData: BarChartData,
    animation: AnimationSpec<Float> = simpleChartAnimation(),
    barDrawer: BarDrawer = SimpleBarDrawer(),
    xAxisDrawer: XAxisDrawer = SimpleXAxisDrawer(),
    yAxisDrawer: YAxisDrawer = SimpleYAxisDrawer(),
    labelDrawer: LabelDrawer = SimpleValueDrawer(),
) {
    val transitionAnimation = remember(barChartData.bars) { Animatable(initialValue = 0f) }
    LaunchedEffect(barChartData.bars) {
        transitionAnimation.animateTo(1f, animationSpec = animation)
    }
    val progress = transitionAnimation.value
    Canvas(modifier = modifier.fillMaxSize()) {
        val bars = barChartData.bars
        val minValue = barChartData.minYValue
        val maxValue = barChartData.maxYValue
        val yAxisWidth = yAxisDrawer.requiredWidth(this, minValue, maxValue)
        val xAxisHeight = xAxisDrawer.requiredHeight(this)
        val labelsBelow = labelDrawer.requiredXAxisHeight(this)
        val labelsAbove = labelDrawer.requiredAboveBarHeight(this)

        val chartBottom = size.height - xAxisHeight - labelsBelow
        val barArea = Rect(yAxisWidth, labelsAbove, size.width, chartBottom)
        if (barArea.width <= 0f || barArea.height <= 0f) return@Canvas
        val xAxisArea = Rect(yAxisWidth, chartBottom, size.width, size.height)
        yAxisDrawer.drawAxis(this, Rect(0f, barArea.top, yAxisWidth, chartBottom), minValue, maxValue)
        xAxisDrawer.drawAxisLine(this, yAxisWidth, size.width, chartBottom + xAxisHeight / 2f)
        if (bars.isEmpty()) return@Canvas

        val slot = barArea.width / bars.size
        val gap = minOf(slot * 0.2f, 16.dp.toPx())
        val range = (maxValue - minValue).takeIf { it > 0f } ?: 1f
        val zeroY = barArea.bottom - (0f.coerceIn(minValue, maxValue) - minValue) / range * barArea.height
        bars.forEachIndexed { index, bar ->
            val left = barArea.left + slot * index + gap / 2f
            val right = left + slot - gap
            val valueY = barArea.bottom - ((bar.value * progress).coerceIn(minValue, maxValue) - minValue) / range * barArea.height
            val rect = Rect(left, minOf(valueY, zeroY), right, maxOf(valueY, zeroY))
            barDrawer.drawBar(this, rect, bar)
            labelDrawer.drawLabel(this, bar.label, rect, Rect(left, xAxisArea.top, right, xAxisArea.bottom))
        }
    }
}

@Composable
fun BarChart(
    barChartData: BarChartData,
    modifier: Modifier = Modifier,
    animation: AnimationSpec<Float> = simpleChartAnimation(),
    barDrawer: BarDrawer = SimpleBarDrawer(),
    xAxisDrawer: XAxisDrawer = SimpleXAxisDrawer(),
    yAxisDrawer: YAxisDrawer = SimpleYAxisDrawer(),
    valueDrawer: LabelDrawer,
) = BarChart(
    barChartData = barChartData,
    modifier = modifier,
    animation = animation,
    barDrawer = barDrawer,
    xAxisDrawer = xAxisDrawer,
    yAxisDrawer = yAxisDrawer,
    labelDrawer = valueDrawer,
)
