// Stand-in for com.github.tehras:charts (served only by JitPack, not by Maven Central):
// a ring of slices that grows in when the data changes. The app calls it both with
// pieChartData= and with data=, so both names exist; the parameter orders differ so that the two
// overloads have different signatures (calls name the chart data, or pass it first as data).
package com.github.tehras.charts.piechart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.github.tehras.charts.piechart.animation.simpleChartAnimation
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer
import com.github.tehras.charts.piechart.renderer.SliceDrawer

@Composable
fun PieChart(
    modifier: Modifier = Modifier,
    pieChartData: PieChartData,
    animation: AnimationSpec<Float> = simpleChartAnimation(),
    sliceDrawer: SliceDrawer = SimpleSliceDrawer(),
) {
    val transitionProgress = remember(pieChartData.slices) { Animatable(initialValue = 0f) }
    LaunchedEffect(pieChartData.slices) {
        transitionProgress.animateTo(1f, animationSpec = animation)
    }
    val progress = transitionProgress.value
    Canvas(modifier = modifier.fillMaxSize()) {
        val total = pieChartData.totalSize
        if (total <= 0f) return@Canvas
        var startAngle = -90f
        pieChartData.slices.forEach { slice ->
            val sweep = 360f * progress * slice.value.coerceAtLeast(0f) / total
            if (sweep > 0f) {
                sliceDrawer.drawSlice(this, size, startAngle, sweep, slice)
            }
            startAngle += sweep
        }
    }
}

@Composable
fun PieChart(
    data: PieChartData,
    modifier: Modifier = Modifier,
    animation: AnimationSpec<Float> = simpleChartAnimation(),
    sliceDrawer: SliceDrawer = SimpleSliceDrawer(),
) = PieChart(pieChartData = data, modifier = modifier, animation = animation, sliceDrawer = sliceDrawer)
