/*
 * Draws a horizontal segmented selector: a pill-shaped track holding one equal-width, clickable
 * segment for each string in values. The component keeps no selection state of its own. It
 * highlights the segment whose index equals selectedIndex and reports taps through onSelected, so
 * the caller must store the new index and pass it back for the highlight to move.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SegmentButton(
    modifier: Modifier = Modifier,
    values: List<String>,
    selectedIndex: Int,
    rounded: Dp = 25.dp,
    onSelected: (Int) -> Unit
) {
    // The -1dp spacing makes neighbouring segments overlap by one dp instead of leaving a gap.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy((-1).dp),
        verticalAlignment = Alignment.Top
    ) {
        // An empty list leaves only the empty track. A selectedIndex outside 0 until values.size
        // highlights no segment.
        values.forEachIndexed { index, value ->
            val backgroundColor =
                if (selectedIndex == index) MaterialTheme.colorScheme.primary else Color.Transparent
            // Branches are tried in order, so with a single value, index 0 gets firstShape and
            // only its start corners are rounded.
            val shapes = when (index) {
                0 -> firstShape(rounded)
                values.size - 1 -> lastShape(rounded)
                else -> middleShape()
            }
            // Each segment is given weight 1f, so the width is split equally; with three values,
            // each segment gets a third.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(CircleShape)
                    .background(backgroundColor, shape = shapes)
                    .clickable { onSelected(index) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = value,
                    color = if (selectedIndex == index) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSecondaryContainer,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(7.dp)
                )
            }
        }
    }
}

/**
 * Rounds only the start side, so the first segment's outer edge is curved.
 */
@Composable
private fun firstShape(rounded: Dp): RoundedCornerShape {
    return RoundedCornerShape(
        topStart = rounded,
        bottomStart = rounded,
    )
}

@Composable
private fun middleShape(): RoundedCornerShape {
    return RoundedCornerShape(0.dp)
}

@Composable
private fun lastShape(rounded: Dp): RoundedCornerShape {
    return RoundedCornerShape(
        topEnd = rounded,
        bottomEnd = rounded,
    )
}
