package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag
import androidx.compose.material3.Icon
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.padding

/**
 * One option of a group of choices, drawn as a chip: the selected option is filled and carries a
 * check mark. Tapping it calls onClick, and the caller moves the selection. lg draws the wide
 * variant used in dialog lists (full width, taller); isError colours the selected state with the
 * error colours (for cost or debt options).
 *
 * Positional form: `WaveRadioButton(Modifier, selected, text, lg, isError, onClick)`.
 */
@Composable
fun WaveRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    text: String = "",
    lg: Boolean = false,
    isError: Boolean = false,
    onClick: () -> Unit
) {
    // The positional form is always enabled. A disabled option needs the named form, with enabled
    // or enable set to false.
    WaveRadioButtonImpl(modifier, selected, text, lg, isError, enabled = true, onClick = onClick)
}

/**
 * Positional form for a bare option: `WaveRadioButton(selected, text) { ... }`.
 */
@Composable
fun WaveRadioButton(
    selected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // This form is never wide, never uses the error colours and is always enabled.
    WaveRadioButtonImpl(Modifier, selected, text, lg = false, isError = false, enabled = true, onClick = onClick)
}

/**
 * Named form, accepting each argument under the names the screens use: the state as selected /
 * selectedValue / checked / state / isChecked, the text as text / title / label, the wide variant
 * as lg / mode / remindMe, the error colours as isError / negative, and the callback as onClick /
 * onCheckedChange / onStateChange / onChange / onSelected / onSelect (a trailing lambda lands on
 * onSelect). enabled (or enable) = false disables
 * the option.
 */
@Composable
fun WaveRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean? = null,
    text: String? = null,
    lg: Boolean = false,
    isError: Boolean = false,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    selectedValue: Boolean? = null,
    checked: Boolean? = null,
    state: Boolean? = null,
    isChecked: Boolean? = null,
    title: String? = null,
    label: String? = null,
    mode: Boolean = false,
    remindMe: Boolean = false,
    negative: Boolean = false,
    enable: Boolean = true,
    onCheckedChange: (() -> Unit)? = null,
    onStateChange: (() -> Unit)? = null,
    onChange: (() -> Unit)? = null,
    onSelected: (() -> Unit)? = null,
    onSelect: (() -> Unit)? = null,
) {
    // The first callback that is not null wins, and the others are ignored. With none given, the
    // chip still reacts to taps but does nothing.
    val callback = onClick ?: onCheckedChange ?: onStateChange ?: onChange ?: onSelected ?: onSelect
    // Each state and text alias is taken in the order written, so selected beats selectedValue.
    // The wide and error flags are ORed, so any one of them turns the variant on. enabled and
    // enable are ANDed, so either one set to false disables the option.
    WaveRadioButtonImpl(
        modifier = modifier,
        selected = selected ?: selectedValue ?: checked ?: state ?: isChecked ?: false,
        text = text ?: title ?: label ?: "",
        lg = lg || mode || remindMe,
        isError = isError || negative,
        enabled = enabled && enable,
        onClick = { callback?.invoke() }
    )
}

@Composable
private fun WaveRadioButtonImpl(
    modifier: Modifier,
    selected: Boolean,
    text: String,
    lg: Boolean,
    isError: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Only the selected colours differ between the two variants. An unselected chip uses the
    // FilterChipDefaults colours in both cases.
    val colors = if (isError) FilterChipDefaults.filterChipColors(
        selectedContainerColor = MaterialTheme.colorScheme.errorContainer,
        selectedLabelColor = MaterialTheme.colorScheme.onErrorContainer,
        selectedLeadingIconColor = MaterialTheme.colorScheme.onErrorContainer,
    ) else FilterChipDefaults.filterChipColors(
        selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
        selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
        selectedLeadingIconColor = MaterialTheme.colorScheme.onPrimaryContainer,
    )
    // The wide variant takes the full width and is at least 48dp tall. The narrow one keeps the
    // caller's modifier as it is.
    val chipModifier = if (lg) modifier.fillMaxWidth().heightIn(min = 48.dp) else modifier
    // The RadioButton role lets accessibility services announce this chip as one choice of a group
    // rather than as a plain chip.
    FilterChip(
        selected = selected,
        onClick = onClick,
        modifier = chipModifier.semantics { role = Role.RadioButton },
        enabled = enabled,
        label = {
            Text(
                text = text,
                maxLines = if (lg) 2 else 1,
                overflow = TextOverflow.Ellipsis,
                style = if (lg) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.labelLarge
            )
        },
        leadingIcon = {
            // The check is drawn only while selected; the wide variant pads it to line up with
            // its two-line label.
            if (selected) {
                // The check mark has no content description, so it adds nothing to what
                // accessibility services read.
                Icon(
                    Icons.Rounded.Done, null,
                    modifier = if (lg) Modifier.sentryTag("<anonymous>").padding(top = 2.dp).padding(horizontal = 2.dp)
                    else Modifier.sentryTag("<anonymous>")
                )
            }
        },
        shape = RoundedCornerShape(if (lg) 12.dp else 8.dp),
        colors = colors
    )
}
