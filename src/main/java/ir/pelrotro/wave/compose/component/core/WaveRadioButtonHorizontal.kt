package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One option of a group of choices drawn as a card with its icon before the text; the selected
 * card is filled and outlined. Same options as WaveRadioButtonVertical.
 *
 * Positional form: `WaveRadioButtonHorizontal(Modifier, selected, text, icon, enabled = e) { ... }`.
 */
@Composable
fun WaveRadioButtonHorizontal(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    text: String = "",
    icon: ImageVector? = null,
    enabled: Boolean = true,
    isStart: Boolean = false,
    onClick: () -> Unit
) {
    // isStart maps to isFirst. This form never rounds the end corners, never uses the error
    // colours, and keeps the text to one line.
    WaveOptionCard(
        modifier = modifier, selected = selected, text = text, icon = icon, iconRes = null,
        lottie = null, enabled = enabled, isError = false, isFirst = isStart, isLast = false,
        maxLines = 1, vertical = false, onClick = onClick
    )
}

/**
 * Named form: selected / isSelected; text / title; enabled / isEnabled; isError / isErrorTitle / isRedButton;
 * isStart / isFirst; isLast; onClick.
 */
@Composable
fun WaveRadioButtonHorizontal(
    modifier: Modifier = Modifier,
    selected: Boolean? = null,
    text: String? = null,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    isStart: Boolean = false,
    isSelected: Boolean? = null,
    title: String? = null,
    isEnabled: Boolean = true,
    isError: Boolean = false,
    isErrorTitle: Boolean = false,
    isRedButton: Boolean = false,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    maxLines: Int = 1,
    onClick: (() -> Unit)? = null,
) {
    // A missing callback becomes a no-op, so the card stays tappable. isError, isErrorTitle and
    // isRedButton are ORed, and so are isStart and isFirst. enabled and isEnabled are ANDed.
    WaveOptionCard(
        modifier = modifier,
        selected = selected ?: isSelected ?: false,
        text = text ?: title ?: "",
        icon = icon,
        iconRes = null,
        lottie = null,
        enabled = enabled && isEnabled,
        isError = isError || isErrorTitle || isRedButton,
        isFirst = isStart || isFirst,
        isLast = isLast,
        maxLines = maxLines,
        vertical = false,
        onClick = { onClick?.invoke() }
    )
}
