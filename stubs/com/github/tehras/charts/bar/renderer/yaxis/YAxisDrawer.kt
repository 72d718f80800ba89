// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// how the value axis is painted.
package com.github.tehras.charts.bar.renderer.yaxis

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope

interface YAxisDrawer {
    fun requiredWidth(drawScope: DrawScope, minValue: Float, maxValue: Float): Float

    fun drawAxis(drawScope: DrawScope, axisArea: Rect, minValue: Float, maxValue: Float)
}
