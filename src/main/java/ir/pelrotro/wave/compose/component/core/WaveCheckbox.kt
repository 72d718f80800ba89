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
 * A check box followed by its label; the whole row toggles it. The new state goes to
 * onCheckedChange, and the box shows checked until the caller passes a new value. readOnly shows
 * the state but ignores taps; with an empty label only the box is drawn.
 *
 * Positional form: `WaveCheckbox(Modifier, label, checked, false, onChange)`.
 */
@Composable
fun WaveCheckbox(
    modifier: Modifier = Modifier,
    label: String = "",
    checked: Boolean = false,
    readOnly: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    // The positional form is always enabled. Only the named form can grey the row out.
    WaveCheckboxImpl(modifier, label, checked, readOnly, enabled = true, onCheckedChange = onCheckedChange)
}

/**
 * Named form. The label, the state and the callback are accepted under each name the screens use
 * for them (text / title / checkBoxText ..., isChecked / chk / value / defaultValue ...,
 * onCheckedChange / onChange / onClick / onToggle ...; a trailing lambda lands on onCheckChange).
 * enabled = false greys the row out.
 */
@Composable
fun WaveCheckbox(
    modifier: Modifier = Modifier,
    label: String? = null,
    checked: Boolean? = null,
    readOnly: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    text: String? = null,
    title: String? = null,
    checkBoxText: String? = null,
    checkedText: String? = null,
    isChecked: Boolean? = null,
    chk: Boolean? = null,
    value: Boolean? = null,
    defaultValue: Boolean? = null,
    onChecked: ((Boolean) -> Unit)? = null,
    onChange: ((Boolean) -> Unit)? = null,
    onCheckedChanged: ((Boolean) -> Unit)? = null,
    onValueChanged: ((Boolean) -> Unit)? = null,
    onCheckListener: ((Boolean) -> Unit)? = null,
    onToggle: ((Boolean) -> Unit)? = null,
    onSelect: ((Boolean) -> Unit)? = null,
    onEvent: ((Boolean) -> Unit)? = null,
    onClick: ((Boolean) -> Unit)? = null,
    setChecked: ((Boolean) -> Unit)? = null,
    textToge: ((Boolean) -> Unit)? = null,
    updateValue: ((Boolean) -> Unit)? = null,
    onCheckChange: ((Boolean) -> Unit)? = null,
) {
    // onCheckedChange is tried first and onCheckChange last. A trailing lambda is used only when
    // no other callback name is given. With none, toggling does nothing visible, since checked
    // comes from the caller.
    val callback = onCheckedChange ?: onChecked ?: onChange ?: onCheckedChanged ?: onValueChanged
    ?: onCheckListener ?: onToggle ?: onSelect ?: onEvent ?: onClick ?: setChecked ?: textToge ?: updateValue
    ?: onCheckChange
    // The label falls back to "" (box only) and checked falls back to false.
    WaveCheckboxImpl(
        modifier = modifier,
        label = label ?: text ?: title ?: checkBoxText ?: checkedText ?: "",
        checked = checked ?: isChecked ?: chk ?: value ?: defaultValue ?: false,
        readOnly = readOnly,
        enabled = enabled,
        onCheckedChange = { callback?.invoke(it) }
    )
}

@Composable
private fun WaveCheckboxImpl(
    modifier: Modifier,
    label: String,
    checked: Boolean,
    readOnly: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // toggleable hands !checked to the callback on tap. readOnly only stops the taps. Only enabled
    // = false lowers alpha to 0.5, on top of the Checkbox's own disabled colours.
    Row(
        modifier = modifier
            .toggleable(
                value = checked,
                enabled = enabled && !readOnly,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            )
            .alpha(if (enabled) 1f else 0.5f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row handles the toggle, so the box itself takes no clicks.
        Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
        // With an empty label the row still toggles, but its tap area is only the box.
        if (label.isNotEmpty()) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
