// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// the bars of a bar chart.
package com.github.tehras.charts.bar

import androidx.compose.ui.graphics.Color

data class BarChartData(
    val bars: List<Bar>,
    /** Space above the highest bar, in percent of the value range. */
    val padBy: Float = 10f,
    val startAtZero: Boolean = true,
) {
    data class Bar(val value: Float, val color: Color, val label: String)

    internal val minYValue: Float
        get() = if (startAtZero) minOf(0f, bars.minOfOrNull { it.value } ?: 0f) else bars.minOfOrNull { it.value } ?: 0f

    internal val maxYValue: Float
        get() {
            val max = bars.maxOfOrNull { it.value } ?: 0f
            val min = minYValue
            val top = if (max <= min) min + 1f else max
            return top + (top - min) * padBy / 100f
        }
}
