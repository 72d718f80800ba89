package ir.pelrotro.wave.compose.component.core

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * Drop-down chooser over a map of options: the keys are the shown titles, and the chosen entry
 * goes to onItemChang. The field shows the last chosen title (the first one at the start).
 */
@Composable
fun <V> WaveDropDown(
    items: Map<String, V>,
    label: String,
    modifier: Modifier = Modifier,
    onItemChang: (Map.Entry<String, V>) -> Unit
) {
    // rememberSaveable keeps the open state and the chosen title across configuration changes.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The initial title is computed only on first composition: later changes to items do not reset
    // it. An empty map shows "". onItemChang is not called for this initial choice.
    var selected by rememberSaveable { mutableStateOf(items.keys.firstOrNull() ?: "") }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier
    ) {
        // Read-only with the PrimaryNotEditable anchor, a tap opens the menu instead of the
        // keyboard.
        OutlinedTextField(
            value = selected,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable)
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Entries are listed in the map's iteration order. The same order decides which title
            // is first.
            items.entries.forEach { entry ->
                DropdownMenuItem(
                    text = { Text(entry.key) },
                    onClick = {
                        selected = entry.key
                        expanded = false
                        onItemChang(entry)
                    }
                )
            }
        }
    }
}
