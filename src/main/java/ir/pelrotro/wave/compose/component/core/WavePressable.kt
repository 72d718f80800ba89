package ir.pelrotro.wave.compose.component.core

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

/**
 * A text action that hands a value back when pressed: onClick receives key, so several actions can
 * share one piece of state (for example whether the SMS text is added as description) without each
 * capturing it. Shows an optional icon before the text (a string resource).
 */
@Composable
fun <T> WavePressable(
    key: T,
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    color: Color = Color.Unspecified,
    enabled: Boolean = true,
    onClick: (T) -> Unit
) {
    // Unspecified takes the surrounding content colour instead of TextButton's default colour.
    val contentColor = if (color != Color.Unspecified) color else LocalContentColor.current
    // key is read at composition, so a press reports the key of the last composition.
    TextButton(
        onClick = { onClick(key) },
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = contentColor)
    ) {
        // The icon is sized and spaced with the button defaults. It has no description because the
        // text names the action.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(ButtonDefaults.IconSize))
            Spacer(Modifier.width(ButtonDefaults.IconSpacing))
        }
        Text(stringResource(text))
    }
}
