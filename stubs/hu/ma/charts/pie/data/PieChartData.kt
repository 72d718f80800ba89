// Stand-in for the compose charts library of package hu.ma.charts (served only by JitPack, not by Maven Central):
// the slices, the colours and the legend of a pie chart.
//
// The app builds it with several parameter names for the same things (entries/values/slices/data
// for the list, legendShape/style/shape/slicerShape/indicatorShape for the legend key shape,
// legendPosition/legend for the position). The class keeps the positional form; each other naming
// is a factory function of the same name, with its parameters in an order of its own so that the
// overloads have different signatures and a call is matched by its argument names.
package hu.ma.charts.pie.data

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import hu.ma.charts.legend.data.LegendPosition

class PieChartData(
    val entries: List<PieChartEntry>,
    val colors: List<Color> = emptyList(),
    val legendPosition: LegendPosition = LegendPosition.Bottom,
    val legendShape: Shape = CircleShape,
    val animate: Boolean = true,
) {
    /** Slice colour: the entry's own, else the colour list by position, else the default palette. */
    fun colorAt(index: Int): Color =
        entries.getOrNull(index)?.color
            ?: colors.getOrNull(index)
            ?: (if (colors.isNotEmpty()) colors[index % colors.size] else DefaultPalette[index % DefaultPalette.size])

    internal companion object {
        val DefaultPalette = listOf(
            Color(0xFF4E79A7), Color(0xFFF28E2B), Color(0xFFE15759), Color(0xFF76B7B2),
            Color(0xFF59A14F), Color(0xFFEDC948), Color(0xFFB07AA1), Color(0xFFFF9DA7),
        )
    }
}

fun PieChartData(
    values: List<PieChartEntry>,
    legendPosition: LegendPosition = LegendPosition.Bottom,
    colors: List<Color> = emptyList(),
    legendShape: Shape = CircleShape,
): PieChartData = PieChartData(values, colors, legendPosition, legendShape)

fun PieChartData(
    entries: List<PieChartEntry>,
    style: Shape,
    legendPosition: LegendPosition = LegendPosition.Bottom,
    colors: List<Color> = emptyList(),
): PieChartData = PieChartData(entries, colors, legendPosition, style)

fun PieChartData(
    slicerShape: Shape,
    entries: List<PieChartEntry>,
    legendPosition: LegendPosition = LegendPosition.Bottom,
    colors: List<Color> = emptyList(),
): PieChartData = PieChartData(entries, colors, legendPosition, slicerShape)

fun PieChartData(
    entries: List<PieChartEntry>,
    colors: List<Color>,
    shape: Shape,
    legendPosition: LegendPosition = LegendPosition.Bottom,
): PieChartData = PieChartData(entries, colors, legendPosition, shape)

fun PieChartData(
    slices: List<PieChartEntry>,
    legendPosition: LegendPosition = LegendPosition.Bottom,
    shape: Shape,
    colors: List<Color> = emptyList(),
): PieChartData = PieChartData(slices, colors, legendPosition, shape)

fun PieChartData(
    legend: LegendPosition = LegendPosition.Bottom,
    data: List<PieChartEntry>,
    indicatorShape: Shape = CircleShape,
    colors: List<Color> = emptyList(),
): PieChartData = PieChartData(data, colors, legend, indicatorShape)
