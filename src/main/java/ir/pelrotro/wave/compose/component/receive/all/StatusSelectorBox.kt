/*
 * Builds a cheque-status filter for an exposed dropdown: an anchor showing the current status name
 * and a menu listing the given statuses. Both parts read the screen view model's uiState, and
 * choices are written back through that view model. The caller owns the expanded state; the menu
 * items and the dismiss action both close the menu by setting it to false. Because menuAnchor and
 * ExposedDropdownMenu depend on it, this must be called inside an ExposedDropdownMenuBox scope.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

/**
 * The anchor animation is keyed on the selected status index, so it replays only when that index
 * changes (for example, null to 2 becomes -1 to 2). The content lambda reads the view model itself
 * rather than using the target value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.StatusSelectorBox(
    screenVM: ReceivesScreenVM,
    expanded: MutableState<Boolean>,
    statuses: Array<String>
) {
    // -1 stands for "no status selected"
    WaveAnimatedContent(
        targetState = screenVM.uiState.collectAsState().value.chequeStatus ?: -1,
        labelAccessibility = true,
        content = { AnimatedStatusContent(screenVM) }
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = remember(expanded) {
            // Keyed on the expanded holder, so one dismiss object is reused across recompositions
            // and a new one is built only when a different holder is passed.
            StatusDismissAction(expanded)
        },
        modifier = Modifier.defaultMinSize(minWidth = 100.dp),
        content = {
            StatusSelectorMenu(statuses, screenVM, expanded)
        }
    )
}

/**
 * The menu anchor: an arrow and the chosen status name, or "-" while none is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.AnimatedStatusContent(screenVM: ReceivesScreenVM) {
    // menuAnchor links this row to the surrounding dropdown so the menu is placed relative to it.
    Row(
        modifier = Modifier.menuAnchor(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative, so it has a null description; the text next to it carries the
        // meaning.
        Icon(imageVector = Icons.Rounded.ArrowDropUp, contentDescription = null)
        Text(text = screenVM.uiState.collectAsState().value.chequeStatusName ?: "-")
    }
}

/** Closes the status menu without changing the selection. */
private class StatusDismissAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
