/*
 * Renders a three-option picker for a dark-mode setting as a row of equal-width columns, each a
 * 64dp clickable swatch over a text label. The current choice arrives as mode (1, 2 or -1), and
 * clicks report that option's code through onChange. The composable keeps no state, so the check
 * mark only moves once the caller passes the new mode back in. Two colors, computed from mode and
 * the system theme, are shared by all three swatches and swapped between fill and accent roles.
 */
package ir.pelrotro.wave.compose.component.setting

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp

@Composable
fun DarkModeSetting(mode: Int, onChange: (Int) -> Unit) {
    // Since && binds tighter than ||, this reads mode == 1 || (mode == -1 &&
    // !isSystemInDarkTheme()). For example, mode 2, or mode -1 while the system is in dark theme,
    // takes the else branch, as does any mode value other than 1, 2 or -1.
    val circleColor = if (mode == 1 || mode == -1 && !isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.onPrimaryContainer
    }
    // Uses the same condition as circleColor, so the two colors always switch together.
    val iconColor = if (mode == 1 || mode == -1 && !isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.onPrimaryContainer
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    Row(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first swatch is filled with circleColor, and its check mark inverts that,
            // sitting on an iconColor disc tinted circleColor.
            Column(
                modifier = Modifier
                    .background(circleColor, CircleShape)
                    .size(64.dp)
                    .clickable {
                        onChange(1)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // For a mode of 1, 2 or -1 exactly one of the three check marks is visible, and
                // AnimatedVisibility animates it in or out when mode changes. Any other value
                // shows none.
                AnimatedVisibility(mode == 1) {
                    Icon(
                        imageVector = Icons.Rounded.Done,
                        contentDescription = "",
                        modifier = Modifier
                            .background(iconColor, CircleShape)
                            .size(32.dp)
                            .padding(7.dp),
                        tint = circleColor
                    )
                }
            }
            Text(text = "حالت روشن")
        }
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The second swatch swaps the roles: its fill is iconColor, and its check mark sits on
            // circleColor, tinted iconColor.
            Column(
                modifier = Modifier
                    .background(iconColor, CircleShape)
                    .size(64.dp)
                    .clickable {
                        onChange(2)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AnimatedVisibility(mode == 2) {
                    Icon(
                        imageVector = Icons.Rounded.Done,
                        contentDescription = "",
                        modifier = Modifier
                            .background(circleColor, CircleShape)
                            .size(32.dp)
                            .padding(7.dp),
                        tint = iconColor
                    )
                }
            }
            Text(text = "حالت تاریک")
        }
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The third swatch is drawn instead of given a shaped background: a 64dp circle
                // split into two halves, one in each color.
                Canvas(
                    modifier = Modifier
                        .width(64.dp)
                        .height(64.dp)
                        .clickable {
                            onChange(-1)
                        }
                ) {
                    val drawableWidth = size.width
                    val drawableHeight = size.height
                    // Compose measures angles clockwise from the 3 o'clock direction, so 225° is
                    // upper-left. A 180° sweep through 270° (the top) ends at 45° (lower-right).
                    // With useCenter this fills the upper-right half in iconColor.
                    drawArc(
                        color = iconColor,
                        startAngle = 225f,
                        sweepAngle = 180f,
                        useCenter = true,
                        size = Size(drawableWidth, drawableHeight)
                    )
                    // Starts where the first arc ended and sweeps from 45° to 225°, filling the
                    // lower-left half. Both arcs use the full canvas size at the default zero
                    // offset, so together they cover the whole circle.
                    drawArc(
                        color = circleColor,
                        startAngle = 45f,
                        sweepAngle = 180f,
                        useCenter = true,
                        size = Size(drawableWidth, drawableHeight)
                    )
                }
                // Declared after the Canvas inside the centered Box, so the check mark is drawn on
                // top of the split circle, using the same colors as the first swatch's mark.
                AnimatedVisibility(mode == -1) {
                    Icon(
                        imageVector = Icons.Rounded.Done,
                        contentDescription = "",
                        modifier = Modifier
                            .background(iconColor, CircleShape)
                            .size(32.dp)
                            .padding(7.dp),
                        tint = circleColor
                    )
                }
            }
            Text(text = "مطابق سیستم")
        }
    }
}
