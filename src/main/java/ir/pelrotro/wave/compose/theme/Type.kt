package ir.pelrotro.wave.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * The default Material 3 scale is built once. Only the family is replaced; sizes, weights and line
 * heights stay as they are.
 */
private val baseline = Typography()

/**
 * copy keeps each style's weight, so bold styles pick the bold file of the family when it exists.
 */
private fun TextStyle.withFamily(fontFamily: FontFamily) = copy(fontFamily = fontFamily)

/**
 * Material 3 type scale with every style set in the given family, so all text in the app follows
 * the font chosen in the settings.
 */
fun waveTypography(fontFamily: FontFamily): Typography = Typography(
    displayLarge = baseline.displayLarge.withFamily(fontFamily),
    displayMedium = baseline.displayMedium.withFamily(fontFamily),
    displaySmall = baseline.displaySmall.withFamily(fontFamily),
    headlineLarge = baseline.headlineLarge.withFamily(fontFamily),
    headlineMedium = baseline.headlineMedium.withFamily(fontFamily),
    headlineSmall = baseline.headlineSmall.withFamily(fontFamily),
    titleLarge = baseline.titleLarge.withFamily(fontFamily),
    titleMedium = baseline.titleMedium.withFamily(fontFamily),
    titleSmall = baseline.titleSmall.withFamily(fontFamily),
    bodyLarge = baseline.bodyLarge.withFamily(fontFamily),
    bodyMedium = baseline.bodyMedium.withFamily(fontFamily),
    bodySmall = baseline.bodySmall.withFamily(fontFamily),
    labelLarge = baseline.labelLarge.withFamily(fontFamily),
    labelMedium = baseline.labelMedium.withFamily(fontFamily),
    labelSmall = baseline.labelSmall.withFamily(fontFamily),
)
