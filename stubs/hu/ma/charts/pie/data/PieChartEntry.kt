// Stand-in for the compose charts library of package hu.ma.charts (served only by JitPack, not by Maven Central):
// one slice. The app passes Int, Long, Float and Double values, so each has a constructor.
package hu.ma.charts.pie.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

data class PieChartEntry(
    val value: Float,
    val label: AnnotatedString,
    /** Slice colour; null takes the chart's colour list by position. */
    val color: Color? = null,
) {
    constructor(value: Int, label: AnnotatedString, color: Color? = null) : this(value.toFloat(), label, color)
    constructor(value: Long, label: AnnotatedString, color: Color? = null) : this(value.toFloat(), label, color)
    constructor(value: Double, label: AnnotatedString, color: Color? = null) : this(value.toFloat(), label, color)
}
