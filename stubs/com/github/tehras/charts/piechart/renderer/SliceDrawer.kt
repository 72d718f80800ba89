// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// how one slice is painted.
package com.github.tehras.charts.piechart.renderer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.piechart.PieChartData

interface SliceDrawer {
    fun drawSlice(
        drawScope: DrawScope,
        canvasSize: Size,
        startAngle: Float,
        sweepAngle: Float,
        slice: PieChartData.Slice,
    )
}
