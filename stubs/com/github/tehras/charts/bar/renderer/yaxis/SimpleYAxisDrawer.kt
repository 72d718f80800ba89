// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// the value axis: a line with evenly spaced value labels.
package com.github.tehras.charts.bar.renderer.yaxis

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * @param labelRatio the most labels the axis shows; fewer are drawn when they would be closer
 *   than two text heights apart
 */
class SimpleYAxisDrawer(
    private val labelTextSize: TextUnit = 12.sp,
    private val labelTextColor: Color = Color.Black,
    private val labelRatio: Int = 3,
    private val labelValueFormatter: (Float) -> String = { value -> "%.1f".format(value) },
    private val axisLineThickness: Dp = 1.dp,
    private val axisLineColor: Color = Color.Black,
) : YAxisDrawer {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.RIGHT }

    private fun DrawScope.configure(): Paint = paint.apply {
        textSize = labelTextSize.toPx()
        color = labelTextColor.toArgb()
    }

    private fun labelCount(height: Float, textSize: Float): Int {
        val fit = floor(height / (textSize * 2f)).toInt()
        return fit.coerceAtMost(labelRatio.coerceAtLeast(1)).coerceAtLeast(1) + 1
    }

    override fun requiredWidth(drawScope: DrawScope, minValue: Float, maxValue: Float): Float = with(drawScope) {
        val p = configure()
        val widest = listOf(minValue, maxValue, (minValue + maxValue) / 2f)
            .maxOf { p.measureText(labelValueFormatter(it)) }
        widest + 8.dp.toPx() + axisLineThickness.toPx()
    }

    override fun drawAxis(drawScope: DrawScope, axisArea: Rect, minValue: Float, maxValue: Float) {
        with(drawScope) {
            val p = configure()
            val lineX = axisArea.right - axisLineThickness.toPx() / 2f
            drawLine(axisLineColor, Offset(lineX, axisArea.top), Offset(lineX, axisArea.bottom), strokeWidth = axisLineThickness.toPx())
            val count = labelCount(axisArea.height, p.textSize)
            for (i in 0 until count) {
                val fraction = i / (count - 1).toFloat()
                val value = minValue + (maxValue - minValue) * fraction
                val y = axisArea.bottom - axisArea.height * fraction
                val textY = (y + p.textSize / 3f).coerceIn(axisArea.top + p.textSize, axisArea.bottom)
                drawIntoCanvas {
                    it.nativeCanvas.drawText(labelValueFormatter(value), axisArea.right - 4.dp.toPx() - axisLineThickness.toPx(), textY.roundToInt().toFloat(), p)
                }
            }
        }
    }
}
