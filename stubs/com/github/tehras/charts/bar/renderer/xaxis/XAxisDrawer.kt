// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// how the x axis is painted.
package com.github.tehras.charts.bar.renderer.xaxis

import androidx.compose.ui.graphics.drawscope.DrawScope

interface XAxisDrawer {
    fun requiredHeight(drawScope: DrawScope): Float

    fun drawAxisLine(drawScope: DrawScope, left: Float, right: Float, y: Float)
}
