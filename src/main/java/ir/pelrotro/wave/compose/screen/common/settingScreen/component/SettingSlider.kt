/*
 * Shows a setting as a SettingItem row with the title and optional icon, followed by a Material3
 * Slider that reports each change to onChanged.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import kotlin.ranges.ClosedFloatingPointRange

@Composable
fun SettingSlider(
    title: String,
    icon: ImageVector? = null,
    isSecondary: Boolean = false,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float> = 0.0f..1.0f,
    sliderModifier: Modifier = Modifier.padding(start = 24.dp, end = 24.dp),
    onChanged: (Float) -> Unit = {}
) {
    SettingItem(
        title = title,
        icon = icon,
        isSecondary = isSecondary,
        null,
    )
    // The slider only shows the value passed in, so the caller must feed the new value from
    // onChanged back in or the thumb won't move.
    Slider(
        value = value,
        onValueChange = onChanged,
        modifier = sliderModifier,
        valueRange = valueRange,
    )
}
