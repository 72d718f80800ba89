/*
 * Builds gradient brushes and background colors for Compose screens. The gradient helpers wrap
 * Brush factories around either the MaterialTheme primary and secondary colors or colors the
 * caller passes in. The background helpers read a stored dark-mode value through Setting and pick
 * fixed dark or light colors, or blend the theme background. All of them are @Composable because
 * they read MaterialTheme, LocalContext or the system dark theme during composition.
 */
package ir.pelrotro.wave.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Setting

@Composable
fun mowjGradiant(flip: Boolean = false): Brush {
    // linearGradient with no offsets runs diagonally from the top-left to the bottom-right of the
    // drawn area, so flip only changes which theme color starts the diagonal.
    return Brush.linearGradient(if (flip) listOf(
        MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.primary
    ) else listOf(
        MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary
    ))
}

@Composable
fun mowjGradiant2(): Brush {
    return Brush.verticalGradient(
        listOf(
            MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary
        )
    )
}

@Composable
fun hGradiant(color: Color = Color.Transparent, color2: Color = Color.Transparent): Brush {
    return Brush.horizontalGradient(
        listOf(
            color, color2
        )
    )
}

@Composable
fun hGradiant2(color: Color = Color.Transparent, color2: Color = Color.Transparent): Brush {
    // The first color is repeated at the end, so the gradient goes out to color2 in the middle and
    // back again.
    return Brush.linearGradient(
        listOf(
            color, color2, color
        )
    )
}

@Composable
fun hGradiant3(color: Color = Color.Transparent, color2: Color = Color.Transparent, color3: Color = Color.Transparent): Brush {
    return Brush.linearGradient(
        listOf(
            color, color2, color3
        )
    )
}

@Composable
fun vGradient(color: Color = Color.Transparent, color2: Color = Color.Transparent): Brush {
    return Brush.verticalGradient(
        listOf(
            color, color2
        )
    )
}

@Composable
fun MaterialTheme.mowjBg(new: Boolean = false): Color {
    if (new) {
        val ctx = LocalContext.current;
        var res = Setting(ctx).getDarkMode()

        // 2 forces dark, -1 follows the system, anything else is light
        val isDark = res == 2 || (res == -1 && isSystemInDarkTheme());
        return if (isDark) dark_background else light_background
    }
    // Blending the background with itself at 0.93 and 0.04 scales each channel to 0.97, so a white
    // background (red 1.0) becomes slightly darker at 0.97.
    return combineColor(colorScheme.background,colorScheme.background, 0.93f,0.04f)
}

@Composable
fun MaterialTheme.cardBg(): Color {
    var context = LocalContext.current
    var setting = Setting(context)
    var value = setting.getDarkMode()
    // Uses the same dark-mode rule as mowjBg's new branch, but returns the card colors.
    var isDark =  if(value == 2) true else if (value == -1) isSystemInDarkTheme() else false
    return if (isDark) dark_card else light_card
}

@Composable
fun combineColor(
    color1: Color,
    color2: Color,
    per1: Float = 0.8f,
    per2: Float = 0.2f,
): Color {
    // The weights are not normalized, and copy keeps color1's alpha; with the defaults, red 1.0
    // mixed with red 0.0 gives 0.8.
    return color1.copy(
        red = color1.red * per1 + color2.red * per2,
        green = color1.green * per1 + color2.green * per2,
        blue = color1.blue * per1 + color2.blue * per2,
    )
}


@Composable
@Preview
fun Prv() {
    // Stacks the two theme gradients as 250dp squares separated by a divider, for the design
    // preview.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .background(mowjGradiant())
                .size(250.dp),
        ) {

        }
        HorizontalDivider()
        Box(
            modifier = Modifier
                .background(mowjGradiant2())
                .size(250.dp),
        ) {

        }
    }
}
