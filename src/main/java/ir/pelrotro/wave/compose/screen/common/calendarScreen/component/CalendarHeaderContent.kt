/*
 * Private composables for a calendar header: previous and next month labels, a gradient pill, and
 * grid cells that hold a short day name or stay blank. Colors and sizes come from MaterialTheme,
 * so every piece follows the active theme, and each receiver scope means it can only be called
 * inside a Row, AnimatedContent or lazy grid item.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.theme.vGradient

@Composable
private fun RowScope.PreviousMonthLabel() {
    // The surface color and bodySmall size match NextMonthLabel, so the two header labels look
    // alike.
    Text(
        text = stringResource(R.string.previous_month),
        // Use theme colors for header items
        color = MaterialTheme.colorScheme.surface,
        fontSize = MaterialTheme.typography.bodySmall.fontSize,
    )
}

@Composable
private fun AnimatedContentScope.HighlightBox(isShowing: Boolean) {
    // The background is applied after the clip, so the gradient is painted only inside the circle
    // shape. At 120 by 6 dp that shape is a bar whose ends round off with a 3 dp radius.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .width(120.dp)
            .height(6.dp)
            .background(
                brush = vGradient(
                    // Use theme colors for the gradient indicator
                    color2 = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f),
                ),
            ),
    )
}

@Composable
private fun RowScope.NextMonthLabel() {
    Text(
        stringResource(R.string.next_month),
        // Use theme colors for header items
        color = MaterialTheme.colorScheme.surface,
        fontSize = MaterialTheme.typography.bodySmall.fontSize,
    )
}

@Composable
private fun LazyGridItemScope.DayNameHeaderCell(index: Int) {
    // fillMaxWidth together with centered text alignment places each short day name in the middle
    // of its grid column.
    Text(
        text = Extra.getDayNameShort(index, true),
        modifier = Modifier.fillMaxWidth(),
        // Use theme colors for day names in header
        color = MaterialTheme.colorScheme.surface,
        textAlign = TextAlign.Center,
    )
}

/**
 * Emits nothing, so the grid cell stays blank whatever index it receives.
 */
@Composable
private fun LazyGridItemScope.EmptyHeaderCell(index: Int) = Unit
