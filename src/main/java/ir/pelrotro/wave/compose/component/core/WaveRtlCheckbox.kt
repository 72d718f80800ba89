package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A label followed by its check box at the end of the row, for option lists where the labels line
 * up at the start. The whole row toggles the box; the new state goes to the callback, under any
 * of the names the screens use for it. enabled = false greys the row out and ignores taps.
 */
@Composable
fun WaveRtlCheckbox(
    modifier: Modifier = Modifier,
    text: String? = null,
    checked: Boolean? = null,
    enabled: Boolean = true,
    label: String? = null,
    title: String? = null,
    isChecked: Boolean? = null,
    value: Boolean? = null,
    defaultValue: Boolean? = null,
    onCheckedChanged: ((Boolean) -> Unit)? = null,
    onValueChanged: ((Boolean) -> Unit)? = null,
    onToggle: ((Boolean) -> Unit)? = null,
    onClick: ((Boolean) -> Unit)? = null,
    updateValue: ((Boolean) -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // The first non-null state wins: checked, then isChecked, value and defaultValue. With none
    // given, the box is unchecked.
    val isOn = checked ?: isChecked ?: value ?: defaultValue ?: false
    // Only the first non-null callback is called. It receives the new state, that is, the opposite
    // of isOn.
    val callback = onCheckedChange ?: onCheckedChanged ?: onValueChanged ?: onToggle ?: onClick ?: updateValue
    // The whole row toggles. The alpha is applied after toggleable, so a disabled row is both
    // dimmed and deaf to taps.
    Row(
        modifier = modifier
            .toggleable(
                value = isOn,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = { callback?.invoke(it) }
            )
            .alpha(if (enabled) 1f else 0.5f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take the remaining width, which pushes the check box to the
        // end of the row.
        Text(
            text = text ?: label ?: title ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 4.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        // onCheckedChange is null, so the box is not a second tap target. The row handles every
        // tap and is announced as a single check box.
        Checkbox(checked = isOn, onCheckedChange = null, enabled = enabled)
    }
}
