package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.Other.Extra

/**
 * Composable NumberProgress is a simple component that displays a progress bar with the start number and the
 * end number below it. The progress bar is animated to the new value when the progress parameter changes.
 *
 * @param progress The progress value between 0f and 1f.
 * @param startNumber The start value of the progress.
 * @param endNumber The end value of the progress.
 * @param color The color of the progress bar.
 * @param trackColor The color of the progress bar track.
 */
@Composable
fun NumberProgress(
    progress: Float,
    startNumber: Long,
    endNumber: Long,
    color: Color = MaterialTheme.colorScheme.secondary,
    trackColor: Color = MaterialTheme.colorScheme.error,
) {
    // Animates from the previous value toward progress with the standard indicator spec, so a
    // changed progress slides rather than jumps; the first composition starts at progress itself.
    val transProgress = animateFloatAsState(
        targetValue = progress, animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec, label = "transProgress"
    )
    // The 15dp side padding applies to the bar and the number row alike, keeping their edges
    // aligned.
    Column(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // A NaN progress (e.g. a ratio computed as 0/0 upstream) is replaced by a fixed 0.1 so the
        // bar still draws a small visible fill instead of an undefined width; other out-of-range
        // values pass through unchanged.
        LinearProgressIndicator(
            progress = if (transProgress.value.isNaN()) .1f else transProgress.value,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(100.dp)),
            color = color,
            trackColor = trackColor
        )
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically

        ) {
            // Both labels are formatted with Extra.seRaghmBandi rather than shown as raw Long
            // values.
            Text(
                text = Extra.seRaghmBandi(startNumber), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall
            )
            // The weighted spacer takes all leftover width, pushing the start number to one edge
            // and the end number to the other regardless of their lengths.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = Extra.seRaghmBandi(endNumber), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
