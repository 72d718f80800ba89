// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// how one bar is painted.
package com.github.tehras.charts.bar.renderer.bar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.bar.BarChartData

interface BarDrawer {
    fun drawBar(drawScope: DrawScope, barArea: Rect, bar: BarChartData.Bar)
}
