/*
 * Renders one dropdown item per status string and turns a click into a selection. The item's
 * position in the array is sent with its label to the view model, and then the shared expanded
 * flag is cleared so the menu closes. The order of the array therefore fixes which number each
 * label stands for.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

@Composable
internal fun ColumnScope.StatusSelectorMenu(
    statuses: Array<String>,
    screenVM: ReceivesScreenVM,
    expanded: MutableState<Boolean>
) {
    // The index is the position in statuses, so clicking the third entry sends 2, and reordering
    // the array changes the number sent for a label. An empty array renders no items.
    statuses.forEachIndexed { index, status ->
        DropdownMenuItem(
            text = { StatusItemLabel(status) },
            modifier = Modifier.defaultMinSize(minWidth = 100.dp),
            onClick = { StatusItemClick(screenVM, index, status, expanded) }
        )
    }
}

/** One status label, right-aligned across the menu width. */
@Composable
private fun StatusItemLabel(status: String) {
    Text(modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Right, text = status)
}

/** Stores the clicked position and its label as the cheque-status filter, then closes the menu. */
private fun StatusItemClick(
    screenVM: ReceivesScreenVM,
    index: Int,
    status: String,
    expanded: MutableState<Boolean>
) {
    // The selection is stored before the menu closes, and both happen in the same click callback.
    screenVM.updateChequeStatus(index, status)
    expanded.value = false
}
