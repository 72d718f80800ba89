// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// slices as arcs of a ring.
package com.github.tehras.charts.piechart.renderer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.github.tehras.charts.piechart.PieChartData
import kotlin.math.min

/**
 * @param sliceThickness ring width in percent of the chart size (10..50; 50 fills the circle)
 */
class SimpleSliceDrawer(private val sliceThickness: Float = 25f) : SliceDrawer {

    override fun drawSlice(
        drawScope: DrawScope,
        canvasSize: Size,
        startAngle: Float,
        sweepAngle: Float,
        slice: PieChartData.Slice,
    ) {
        val size = min(canvasSize.width, canvasSize.height)
        val stroke = size * sliceThickness.coerceIn(10f, 50f) / 100f
        val diameter = size - stroke
        val topLeft = Offset((canvasSize.width - diameter) / 2f, (canvasSize.height - diameter) / 2f)
        drawScope.drawArc(
            color = slice.color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = topLeft,
            size = Size(diameter, diameter),
            style = Stroke(width = stroke),
        )
    }
}
