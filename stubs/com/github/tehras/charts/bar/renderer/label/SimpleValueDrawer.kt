// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// writes each bar's label inside the bar, above it, or under the x axis.
package com.github.tehras.charts.bar.renderer.label

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class SimpleValueDrawer(
    private val drawLocation: DrawLocation = DrawLocation.Inside,
    private val labelTextSize: TextUnit = 10.sp,
    private val labelTextColor: Color = Color.Black,
) : LabelDrawer {

    enum class DrawLocation { Inside, Outside, XAxis }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT
    }

    private fun DrawScope.configure(): Paint = paint.apply {
        textSize = labelTextSize.toPx()
        color = labelTextColor.toArgb()
    }

    override fun requiredAboveBarHeight(drawScope: DrawScope): Float = with(drawScope) {
        if (drawLocation == DrawLocation.Outside) configure().textSize * 1.5f else 0f
    }

    override fun requiredXAxisHeight(drawScope: DrawScope): Float = with(drawScope) {
        if (drawLocation == DrawLocation.XAxis) configure().textSize * 1.5f else 0f
    }

    override fun drawLabel(drawScope: DrawScope, label: String, barArea: Rect, xAxisArea: Rect) {
        with(drawScope) {
            val p = configure()
            val x = barArea.center.x
            val y = when (drawLocation) {
                DrawLocation.Inside -> barArea.top + p.textSize
                DrawLocation.Outside -> barArea.top - p.textSize / 2f
                DrawLocation.XAxis -> xAxisArea.bottom - p.textSize / 4f
            }
            drawIntoCanvas { it.nativeCanvas.drawText(label, x, y, p) }
        }
    }
}
