/*
 * Shows a settings header through SettingItem, with no right-side state, and a slider under it.
 * The slider only displays the value it is given and reports drags through onChanged, so the
 * caller must store the new value and pass it back.
 */
package ir.pelrotro.wave.compose.component.setting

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
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    sliderModifier: Modifier = Modifier.padding(
        start = 24.dp,
        end = 24.dp
    ),
    onChanged: (Float) -> Unit = {}
) {

    // The header and slider are emitted with no wrapping layout, so the caller's parent, such as a
    // Column, decides how they are placed.
    SettingItem(
        title = title,
        icon = icon,
        settingRightState = null,
        isSecondary = isSecondary
    )

    Slider(
        value = value,
        onValueChange = onChanged,
        modifier = sliderModifier,
        valueRange = valueRange
    )
}
