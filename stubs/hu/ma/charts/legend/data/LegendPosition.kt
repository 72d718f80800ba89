// Stand-in for the compose charts library of package hu.ma.charts (served only by JitPack, not by Maven Central):
// where the legend sits beside the chart.
package hu.ma.charts.legend.data

enum class LegendPosition { Top, Bottom, Start, End, Hidden }
