// Stand-in for com.github.jaikeerthick:Composable-Graphs (served only by JitPack, not by Maven Central):
// a line through the values with the area below it filled, x labels under the points, optional
// y labels, and a cross-hair on the touched point. The app passes the data as xAxisData/yAxisData
// and as data/coordinates; the parameter orders differ so that both overloads can exist.
package com.jaikeerthick.composable_graphs.composables

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaikeerthick.composable_graphs.data.GraphData
import com.jaikeerthick.composable_graphs.style.LineGraphStyle
import kotlin.math.abs

@Composable
fun LineGraph(
    xAxisData: List<GraphData>,
    yAxisData: List<Number>,
    modifier: Modifier = Modifier,
    style: LineGraphStyle = LineGraphStyle(),
    onPointClicked: (pair: Pair<Any, Any>) -> Unit = {},
) {
    var selected by remember(xAxisData, yAxisData) { mutableStateOf(-1) }
    val colors = style.colors
    val visibility = style.visibility
    val values = yAxisData.map { it.toFloat() }
    Canvas(
        modifier
            .fillMaxWidth()
            .height(style.height)
            .pointerInput(values) {
                detectTapGestures { tap ->
                    if (values.isEmpty()) return@detectTapGestures
                    val pad = if (visibility.shouldAddPadding) style.paddingValues.toPx() else 0f
                    val stepX = if (values.size > 1) (size.width - 2 * pad) / (values.size - 1) else 0f
                    val index = if (stepX > 0f) ((tap.x - pad) / stepX).let { kotlin.math.round(it).toInt() } else 0
                    val i = index.coerceIn(0, values.lastIndex)
                    selected = i
                    onPointClicked(Pair(xAxisData.getOrNull(i)?.toString() ?: "", yAxisData[i]))
                }
            }
    ) {
        if (values.isEmpty()) return@Canvas
        val pad = if (visibility.shouldAddPadding) style.paddingValues.toPx() else 0f
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colors.labelTextColor.toArgb()
            textSize = 11.sp.toPx()
        }
        val xLabelHeight = if (visibility.isXAxisLabelVisible && xAxisData.any { it.toString().isNotEmpty() }) labelPaint.textSize * 1.6f else 0f
        val yLabelWidth = if (visibility.isYAxisLabelVisible) labelPaint.measureText(formatValue(values.max())) + 6.dp.toPx() else 0f
        val left = pad + yLabelWidth
        val right = size.width - pad
        val top = pad
        val bottom = size.height - pad - xLabelHeight
        if (right <= left || bottom <= top) return@Canvas

        val min = minOf(0f, values.min())
        val max = values.max().let { if (it <= min) min + 1f else it }
        val stepX = if (values.size > 1) (right - left) / (values.size - 1) else 0f
        fun x(i: Int) = if (values.size > 1) left + stepX * i else (left + right) / 2f
        fun y(v: Float) = bottom - (v - min) / (max - min) * (bottom - top)

        if (visibility.isYAxisLineVisible) {
            drawLine(colors.labelTextColor, Offset(left, top), Offset(left, bottom), strokeWidth = 1.dp.toPx())
        }
        if (visibility.isYAxisLabelVisible) {
            labelPaint.textAlign = Paint.Align.RIGHT
            drawIntoCanvas {
                it.nativeCanvas.drawText(formatValue(max), left - 4.dp.toPx(), top + labelPaint.textSize, labelPaint)
                it.nativeCanvas.drawText(formatValue(min), left - 4.dp.toPx(), bottom, labelPaint)
            }
        }

        val line = Path()
        values.forEachIndexed { i, v -> if (i == 0) line.moveTo(x(i), y(v)) else line.lineTo(x(i), y(v)) }
        val area = Path().apply {
            addPath(line)
            lineTo(x(values.lastIndex), bottom)
            lineTo(x(0), bottom)
            close()
        }
        drawPath(area, colors.areaBrush ?: SolidColor(colors.fillColor))
        drawPath(line, colors.lineColor, style = Stroke(width = 2.dp.toPx()))
        values.forEachIndexed { i, v -> drawCircle(colors.pointColor, radius = 3.dp.toPx(), center = Offset(x(i), y(v))) }

        if (xLabelHeight > 0f) {
            labelPaint.textAlign = if (visibility.isXAxisLabelCenter) Paint.Align.CENTER else Paint.Align.LEFT
            drawIntoCanvas { canvas ->
                xAxisData.forEachIndexed { i, label ->
                    if (i <= values.lastIndex) {
                        canvas.nativeCanvas.drawText(label.toString(), x(i), size.height - pad - labelPaint.textSize * 0.3f, labelPaint)
                    }
                }
            }
        }

        val s = selected
        if (s in values.indices) {
            if (visibility.isCrossHairVisible) {
                drawLine(colors.crossHairColor, Offset(x(s), top), Offset(x(s), bottom), strokeWidth = 1.dp.toPx())
            }
            drawCircle(colors.clickHighlightColor, radius = 8.dp.toPx(), center = Offset(x(s), y(values[s])))
            drawCircle(colors.selectionHighlightValue, radius = 4.dp.toPx(), center = Offset(x(s), y(values[s])))
            if (visibility.isHeaderVisible) {
                labelPaint.textAlign = Paint.Align.CENTER
                drawIntoCanvas {
                    it.nativeCanvas.drawText(formatValue(values[s]), x(s), (y(values[s]) - 10.dp.toPx()).coerceAtLeast(labelPaint.textSize), labelPaint)
                }
            }
        }
    }
}

@Composable
fun LineGraph(
    modifier: Modifier = Modifier,
    data: List<GraphData>,
    coordinates: List<Number>,
    style: LineGraphStyle = LineGraphStyle(),
    onPointClick: (pair: Pair<Any, Any>) -> Unit = {},
) = LineGraph(
    xAxisData = data,
    yAxisData = coordinates,
    modifier = modifier,
    style = style,
    onPointClicked = onPointClick,
)

private fun formatValue(v: Float): String =
    if (abs(v - v.toLong()) < 0.0001f) v.toLong().toString() else "%.1f".format(v)
