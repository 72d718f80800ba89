// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// how the text of a bar is painted.
package com.github.tehras.charts.bar.renderer.label

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope

interface LabelDrawer {
    /** Height the labels need under the x axis, in pixels (0 when they are drawn at the bars). */
    fun requiredAboveBarHeight(drawScope: DrawScope): Float = 0f

    fun requiredXAxisHeight(drawScope: DrawScope): Float = 0f

    fun drawLabel(drawScope: DrawScope, label: String, barArea: Rect, xAxisArea: Rect)
}
