// Stand-in for com.github.jaikeerthick:Composable-Graphs (served only by JitPack, not by Maven Central):
// colours of a line graph. The app names them in two ways (pointColor/clickHighlightColor/
// gradientColors and lineColor/fillColor/selectionHighlightValue/fillBrush); all are accepted.
package com.jaikeerthick.composable_graphs.color

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class LinearGraphColors(
    val lineColor: Color = Color(0xFF2196F3),
    val pointColor: Color = lineColor,
    val clickHighlightColor: Color = pointColor.copy(alpha = 0.3f),
    val labelTextColor: Color = Color.Gray,
    val gradientColors: Brush? = null,
    val fillColor: Color = Color.Transparent,
    val selectionHighlightValue: Color = clickHighlightColor,
    val fillBrush: Brush? = null,
    val crossHairColor: Color = Color.LightGray,
) {
    /** The area under the line: the brush given under either name, else the fill colour. */
    internal val areaBrush: Brush? get() = fillBrush ?: gradientColors
}
