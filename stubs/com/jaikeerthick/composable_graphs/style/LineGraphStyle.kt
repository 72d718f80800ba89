// Stand-in for com.github.jaikeerthick:Composable-Graphs (served only by JitPack, not by Maven Central):
// the look of a line graph.
package com.jaikeerthick.composable_graphs.style

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jaikeerthick.composable_graphs.color.LinearGraphColors

data class LineGraphStyle(
    val height: Dp = 200.dp,
    val paddingValues: Dp = 16.dp,
    val colors: LinearGraphColors = LinearGraphColors(),
    val visibility: LinearGraphVisibility = LinearGraphVisibility(),
)
