package ir.pelrotro.wave.compose.theme

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.infrastructure.BaseContract

/**
 * The app theme. Colours, dark mode and font all come from the user's settings:
 * - dark mode: Setting.getDarkMode(), an AppCompatDelegate night mode (YES forces dark,
 *   FOLLOW_SYSTEM follows the system, anything else is light);
 * - colours: Setting.getTheme(); DYNAMIC uses the wallpaper colours on Android 12+ and falls back
 *   to the purple/blue theme on older releases;
 * - font: Setting.getFontApp() with Setting.getFaNumApp() for Persian digits.
 * The settings are read on each composition, so a change shows on the next recomposition of the
 * screen root.
 */
@Composable
fun WaveAndroidTheme(
    darkTheme: Boolean = isAppInDarkTheme(),
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Setting is read on each composition of the theme, so a changed preference takes effect on
    // the next recomposition.
    val setting = Setting(context)

    val colorScheme: ColorScheme = when (setting.theme) {
        // Wallpaper colours need API 31 (S); older releases use the purple/blue scheme.
        BaseContract.ThemeType.DYNAMIC ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            } else {
                if (darkTheme) darkPurpleBlueScheme else lightPurpleBlueScheme
            }

        // Any other value, including unknown ones, falls through to purple/blue.
        BaseContract.ThemeType.PINK_GREEN ->
            if (darkTheme) darkPinkGreenScheme else lightPinkGreenScheme

        else -> if (darkTheme) darkPurpleBlueScheme else lightPurpleBlueScheme
    }

    val fontFamily = appFontFamily(
        kalamehFont = setting.fontApp == BaseContract.FontType.KALAMEH,
        faNum = setting.faNumApp
    )

    // The typography is rebuilt with the chosen family on every composition of the theme.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = waveTypography(fontFamily),
        content = content
    )
}

/**
 * Whether the app should draw dark, from the app's own night-mode setting; the same rule as
 * MaterialTheme.mowjBg(new = true) and MaterialTheme.cardBg().
 */
@Composable
fun isAppInDarkTheme(): Boolean {
    val mode = Setting(LocalContext.current).darkMode
    return when (mode) {
        // Other night modes, such as auto-battery or unspecified, count as light.
        AppCompatDelegate.MODE_NIGHT_YES -> true
        // isSystemInDarkTheme reads the current configuration, so a system switch shows on
        // recomposition.
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> isSystemInDarkTheme()
        else -> false
    }
}
