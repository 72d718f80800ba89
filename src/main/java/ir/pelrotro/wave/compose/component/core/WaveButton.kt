package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Outlined button that shows a value and opens a chooser: a text between an optional leading and
 * trailing slot. The screens use it as the anchor of drop-down menus and pickers, with the current
 * choice as text.
 *
 * Positional form: `WaveButton(Modifier, text, onClick)`.
 */
@Composable
fun WaveButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Positional form: always enabled, centred text, theme colours, no icons.
    WaveButtonImpl(modifier, text, null, null, true, TextAlign.Center, Color.Unspecified, onClick)
}

/**
 * Named form. The text may be passed as text or title; the leading slot as leadingIcon / leftIcon /
 * leading / iconContent / imageIcon / icon; the trailing slot as trailingIcon / rightIcon /
 * trailingContent; the fill colour as containerColor / color; enabled / isEnable / isEnabled; and the action
 * as onClick (or onclick, where a trailing lambda lands).
 */
@Composable
fun WaveButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    onClick: (() -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Center,
    containerColor: Color = Color.Unspecified,
    title: String? = null,
    leftIcon: (@Composable () -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    iconContent: (@Composable () -> Unit)? = null,
    imageIcon: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    rightIcon: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    color: Color = Color.Unspecified,
    isEnable: Boolean = true,
    isEnabled: Boolean = true,
    onclick: (() -> Unit)? = null,
) {
    // onClick wins over onclick. With neither, the button stays enabled and a tap does nothing.
    val action = onClick ?: onclick
    // For each slot the first non-null name in the listed order wins. The button is enabled only
    // when all three enabled flags are true. containerColor is used unless it is Unspecified, in
    // which case color is used.
    WaveButtonImpl(
        modifier = modifier,
        text = text ?: title ?: "",
        leading = leadingIcon ?: leftIcon ?: leading ?: iconContent ?: imageIcon ?: icon,
        trailing = trailingIcon ?: rightIcon ?: trailingContent,
        enabled = enabled && isEnable && isEnabled,
        textAlign = textAlign,
        containerColor = if (containerColor != Color.Unspecified) containerColor else color,
        onClick = { action?.invoke() }
    )
}

@Composable
private fun WaveButtonImpl(
    modifier: Modifier,
    text: String,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    enabled: Boolean,
    textAlign: TextAlign,
    containerColor: Color,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = if (containerColor != Color.Unspecified)
            ButtonDefaults.outlinedButtonColors(containerColor = containerColor)
        else ButtonDefaults.outlinedButtonColors(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    ) {
        ButtonRow(text, leading, trailing, textAlign)
    }
}

@Composable
private fun RowScope.ButtonRow(
    text: String,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    textAlign: TextAlign
) {
    // For centred text the row does not fill its share, so it wraps its content and the button
    // centres it. Otherwise the row takes the full width so the text can sit at the start or end.
    Row(
        modifier = Modifier.weight(1f, fill = textAlign != TextAlign.Center),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading?.invoke()
        Text(
            text = text,
            modifier = if (textAlign != TextAlign.Center) Modifier.weight(1f) else Modifier.padding(0.dp),
            textAlign = textAlign,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        trailing?.invoke()
    }
}
