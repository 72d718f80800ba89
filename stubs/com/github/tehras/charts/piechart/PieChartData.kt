// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// the slices of a pie chart.
package com.github.tehras.charts.piechart

import androidx.compose.ui.graphics.Color

data class PieChartData(val slices: List<Slice>) {
    /** Only positive values take up part of the circle. */
    internal val totalSize: Float get() = slices.sumOf { it.value.coerceAtLeast(0f).toDouble() }.toFloat()

    data class Slice(val value: Float, val color: Color)
}
