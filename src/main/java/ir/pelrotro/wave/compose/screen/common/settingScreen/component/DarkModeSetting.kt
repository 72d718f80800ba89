/*
 * Draws a three-way theme picker with light, dark and follow-system tiles side by side. Each tile
 * calls onChange with its mode code when tapped, and shows a check mark only while mode equals
 * that code. It holds no state of its own, so the mark moves only after the caller recomposes it
 * with the new mode. Two colors are derived once per composition from mode and the system theme.
 * Every tile, check badge and the split follow-system disc reuses that pair, swapped on the dark
 * tile so its badge contrasts with its fill.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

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
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

// mode: 1 = light, 2 = dark, -1 = follow the system setting
@Composable
fun DarkModeSetting(
    mode: Int,
    onChange: (Int) -> Unit,
) {

    // Any mode other than 1 or -1 counts as dark here, not just 2. For -1 the system theme is
    // read, so with the device in dark theme, -1 gives false just like 2.
    val isLightBackground = if (mode == 1) true
    else if (mode == -1) !isSystemInDarkTheme() else false

    // The light look gives primaryContainer and the dark look gives onPrimaryContainer, so the
    // light tile itself turns dark when the dark look is active.
    val containerColor = if (isLightBackground) MaterialTheme.colorScheme.primaryContainer
    else MaterialTheme.colorScheme.onPrimaryContainer

    // This uses the same rule as isLightBackground, so the two colors switch together.
    val isLightCircleColor = if (mode == 1) true
    else if (mode == -1) !isSystemInDarkTheme() else false

    // Example: mode 1 yields containerColor primaryContainer and circleColor onPrimaryContainer,
    // while mode 2 yields onPrimaryContainer and onPrimary.
    val circleColor = if (isLightCircleColor)
        MaterialTheme.colorScheme.onPrimaryContainer
    else MaterialTheme.colorScheme.onPrimary

    // Each of the three columns takes weight 1f, so they share the row's width equally.
    Row(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = CenterHorizontally
        ) {
            // This is a fixed 64dp circle, and clickable is applied after size, so the tap area is
            // the circle's 64dp bounding box.
            Column(
                modifier = Modifier
                    .background(containerColor, CircleShape)
                    .size(64.dp)
                    .clickable {
                        onChange(1)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = CenterHorizontally
            ) {
                // Animates the check badge in or out whenever mode changes to or from 1.
                AnimatedVisibility(
                    visible = mode == 1
                ) {
                    // A 32dp badge with 7dp inner padding leaves an 18dp glyph, and the badge fill
                    // and tint use the tile's colors reversed.
                    Icon(
                        Icons.Rounded.Done, "",
                        modifier = Modifier
                            .background(circleColor, CircleShape)
                            .size(32.dp)
                            .padding(7.dp),
                        tint = containerColor
                    )
                }
            }
            Text(text = stringResource(id = R.string.on_mode))
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = CenterHorizontally
        ) {
            // The dark tile swaps the pair and is filled with circleColor, so its badge below uses
            // containerColor behind a circleColor tint.
            Column(
                modifier = Modifier
                    .background(circleColor, CircleShape)
                    .size(64.dp)
                    .clickable {
                        onChange(2)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = CenterHorizontally
            ) {
                AnimatedVisibility(
                    visible = mode == 2
                ) {
                    Icon(
                        Icons.Rounded.Done, "",
                        modifier = Modifier
                            .background(containerColor, CircleShape)
                            .size(32.dp)
                            .padding(7.dp),
                        tint = circleColor
                    )
                }
            }
            Text(text = stringResource(id = R.string.dark_mode))
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Angles start at the right-hand side and run clockwise, and useCenter makes each
                // arc a filled half-disc. The first arc, from 225° to 45°, fills the upper-right
                // half in circleColor, and the second, from 45° to 225°, fills the lower-left half
                // in containerColor. Together they split the disc along the diagonal to show both
                // tile colors.
                Canvas(
                    modifier = Modifier
                        .width(64.dp)
                        .height(64.dp)
                        .clickable {
                            onChange(-1)
                        },
                    onDraw = {
                        drawArc(
                            color = circleColor,
                            startAngle = 225f,
                            sweepAngle = 180f,
                            useCenter = true
                        )
                        drawArc(
                            color = containerColor,
                            startAngle = 45f,
                            sweepAngle = 180f,
                            useCenter = true
                        )
                    }
                )
                // The package-qualified call picks the plain AnimatedVisibility rather than the
                // ColumnScope extension, because the Box, not the Column, is the direct parent
                // here.
                androidx.compose.animation.AnimatedVisibility(
                    visible = mode == -1
                ) {
                    // The badge is drawn after the Canvas in the center-aligned Box, so it sits on
                    // top of the middle of the disc.
                    Icon(
                        Icons.Rounded.Done, "",
                        modifier = Modifier
                            .background(circleColor, CircleShape)
                            .size(32.dp)
                            .padding(7.dp),
                        tint = containerColor
                    )
                }
            }
            Text(text = stringResource(id = R.string.according_to_system))
        }
    }
}
