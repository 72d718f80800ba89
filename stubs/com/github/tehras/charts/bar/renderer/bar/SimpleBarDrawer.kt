// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// bars as filled rectangles.
package com.github.tehras.charts.bar.renderer.bar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.github.tehras.charts.bar.BarChartData

class SimpleBarDrawer : BarDrawer {
    override fun drawBar(drawScope: DrawScope, barArea: Rect, bar: BarChartData.Bar) {
        drawScope.drawRect(color = bar.color, topLeft = barArea.topLeft, size = barArea.size)
    }
}
