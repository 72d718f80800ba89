package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

@Composable
internal fun ColumnScope.StatusSelectorMenu(
    statuses: Array<String>,
    screenVM: ReceivesScreenVM,
    expanded: MutableState<Boolean>
) {
    // Each menu item passes its array index along with its label, so the order of statuses decides
    // which index a click reports; reordering the array changes what gets selected.
    statuses.forEachIndexed { index, status ->
        DropdownMenuItem(
            text = { StatusItemLabel(status) },
            modifier = Modifier.defaultMinSize(minWidth = 100.dp),
            onClick = { StatusItemClick(screenVM, index, status, expanded) }
        )
    }
}
