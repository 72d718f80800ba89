/*
 * Renders a list of numbers as a filled line graph with the composable_graphs library, or a
 * centered placeholder message when no value is above zero. The same list supplies both the
 * plotted coordinates and the x-axis labels, which come from each point's 1-based position. Every
 * color, in both branches, comes from the theme's onPrimary.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jaikeerthick.composable_graphs.color.LinearGraphColors
import com.jaikeerthick.composable_graphs.composables.LineGraph
import com.jaikeerthick.composable_graphs.data.GraphData
import com.jaikeerthick.composable_graphs.style.LineGraphStyle
import com.jaikeerthick.composable_graphs.style.LinearGraphVisibility
import ir.pelrotro.wave.R

/**
 * An empty list takes the placeholder branch, because any returns false when there is nothing to
 * test.
 */
@Composable
fun InvoiceChart(
    data: List<Double>,
) {
    val context = LocalContext.current
    // Only one positive value is needed: [0.0, 3.0] draws a graph, while [0.0, -2.0] shows the
    // message.
    if (data.any { it > 0 }) {
        // With 30 points the labels read "1", "15" and "30". With 10 points only "1" and "10"
        // appear, and with a single point only "1".
        LineGraph(
            // only the first, the 15th and the last point get an x-axis label
            data = data.mapIndexed { index, _ -> (index + 1).let { if (it == 1 || it==15|| it==data.size) "$it" else "" } }
                .map { GraphData.String(it) },
            coordinates = data,
            style = LineGraphStyle(
                visibility = LinearGraphVisibility(
                    isHeaderVisible = false,
                    isYAxisLabelVisible = false,
                    isCrossHairVisible = true,
                    isXAxisLabelCenter = false
                ),
                colors = LinearGraphColors(
                    lineColor = MaterialTheme.colorScheme.onPrimary,
                    fillColor = MaterialTheme.colorScheme.onPrimary.copy(0.2f),
                    selectionHighlightValue = MaterialTheme.colorScheme.onPrimary,
                    fillBrush = (Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.onPrimary,
                            MaterialTheme.colorScheme.onPrimary.copy(0.2f)
                        )
                    ))
                )
            ),
        )
    } else {
        // The Box fills the parent and draws its content at 70% opacity, so the message looks
        // dimmed.
        Box(
            Modifier
                .fillMaxSize()
                .alpha(0.7f), contentAlignment = Alignment.Center
        ) {
            // The message comes from a string resource, so it follows the device locale.
            Text(
                text = stringResource(R.string.no_data_to_display),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
}
