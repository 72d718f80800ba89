/*
 * Draws a line graph of a list of Long values in the theme's onPrimary color, or shows a centered,
 * dimmed text message when no value is positive. The graph style hides the y-axis labels and line,
 * the crosshair and the padding, leaving only the curve, its points and a gradient fill.
 */
package ir.pelrotro.wave.compose.component.mainScreen.business

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import com.jaikeerthick.composable_graphs.color.LinearGraphColors
import com.jaikeerthick.composable_graphs.composables.LineGraph
import com.jaikeerthick.composable_graphs.data.GraphData
import com.jaikeerthick.composable_graphs.style.LineGraphStyle
import com.jaikeerthick.composable_graphs.style.LinearGraphVisibility

@Composable
fun InvoiceChart(
    data: List<Long>
) {
    // The graph is drawn only if at least one value is above zero, so an empty list, all zeros or
    // only negatives, e.g. [0, -3], take the message branch.
    if (data.any { it > 0 }) {
        val color = MaterialTheme.colorScheme.onPrimary
        // The highlight and the lower end of the gradient use the same color at 20% alpha, so the
        // fill fades downward from full color.
        val colors = LinearGraphColors(
            pointColor = color,
            clickHighlightColor = color.copy(alpha = 0.2f),
            labelTextColor = color,
            gradientColors = Brush.verticalGradient(
                listOf(
                    color,
                    color.copy(alpha = 0.2f)
                )
            )
        )
        val visibility = LinearGraphVisibility(
            isYAxisLabelVisible = false,
            isYAxisLineVisible = false,
            isCrossHairVisible = false,
            shouldAddPadding = false
        )
        // One blank label per point, e.g. 5 values give 5 empty strings, keeps the x and y lists
        // the same length.
        LineGraph(
            // X axis labels are left blank, one per data point
            xAxisData = List(data.size) { "" }.map { GraphData.String(it) },
            yAxisData = data,
            style = LineGraphStyle(
                colors = colors,
                visibility = visibility,
            )
        )
    } else {
        // Fills the parent and fades the message to 70% opacity.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.7f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "داده ای برای نمایش نیست.",
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
}
