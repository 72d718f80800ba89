// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// the default grow-in animation of the charts.
package com.github.tehras.charts.piechart.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec

fun simpleChartAnimation(): AnimationSpec<Float> = TweenSpec(durationMillis = 500)
