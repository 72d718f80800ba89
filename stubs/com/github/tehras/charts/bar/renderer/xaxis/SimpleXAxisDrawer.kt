// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// the x axis as a plain line.
package com.github.tehras.charts.bar.renderer.xaxis

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SimpleXAxisDrawer(
    private val axisLineThickness: Dp = 1.dp,
    private val axisLineColor: Color = Color.Black,
) : XAxisDrawer {
    override fun requiredHeight(drawScope: DrawScope): Float = with(drawScope) { axisLineThickness.toPx() * 1.5f }

    override fun drawAxisLine(drawScope: DrawScope, left: Float, right: Float, y: Float) {
        with(drawScope) {
            drawLine(axisLineColor, Offset(left, y), Offset(right, y), strokeWidth = axisLineThickness.toPx())
        }
    }
}
