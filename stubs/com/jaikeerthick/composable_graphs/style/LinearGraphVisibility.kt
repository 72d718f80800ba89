// Stand-in for com.github.jaikeerthick:Composable-Graphs (served only by JitPack, not by Maven Central):
// which parts of a line graph are shown.
package com.jaikeerthick.composable_graphs.style

data class LinearGraphVisibility(
    val isHeaderVisible: Boolean = false,
    val isYAxisLabelVisible: Boolean = false,
    val isYAxisLineVisible: Boolean = false,
    val isXAxisLabelVisible: Boolean = true,
    val isCrossHairVisible: Boolean = true,
    val isGridVisible: Boolean = false,
    val shouldAddPadding: Boolean = true,
    val isXAxisLabelCenter: Boolean = true,
)
