/*
 * Shows a Compose alert dialog for picking one of three invoice statuses for selected invoices.
 * The choice is held as an Int in local remembered state, which the three radio buttons read and
 * overwrite. Only the confirm icon passes that Int out, through onConfirmClick. Dismissing the
 * dialog calls onClose and reports no status.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.infrastructure.BaseContract

@Composable
fun GroupsStatusDialog(
    onClose: () -> Unit,
    onConfirmClick: (Int) -> Unit,
) {
    // Stores the `statue` Int of a BaseContract.InvoiceStatus entry rather than the enum itself.
    // It starts at TASVIYESHODE, so confirming without touching a button sends that value.
    // remember keeps the choice across recompositions, but it resets once the dialog leaves
    // composition and is shown again.
    var state by remember { mutableIntStateOf(BaseContract.InvoiceStatus.TASVIYESHODE.statue) }

    // onDismissRequest is wired straight to onClose, so a back press or an outside tap closes the
    // dialog without reporting any selection.
    AlertDialog(
        icon = {
            Icon(Icons.Default.Edit, contentDescription = null)
        },
        title = {
            Text(stringResource(R.string.change_status))
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(5.dp),
            ) {
                Text(
                    text = stringResource(R.string.change_status_of_selected_invoices_to),
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Normal
                )
                // Each button is checked only when state equals its own entry's statue. Its
                // onStateChange always sets that entry rather than toggling, so one button is
                // shown selected as long as the three statue values differ.
                WaveRadioButton(
                    modifier = Modifier.fillMaxWidth(),
                    state = state == BaseContract.InvoiceStatus.BEDEHKAR.statue,
                    title = stringResource(R.string.debtor),
                    onStateChange = {
                        state = BaseContract.InvoiceStatus.BEDEHKAR.statue
                    }
                )
                WaveRadioButton(
                    modifier = Modifier.fillMaxWidth(),
                    state = state == BaseContract.InvoiceStatus.BESTANKAR.statue,
                    title = stringResource(R.string.creditor),
                    onStateChange = {
                        state = BaseContract.InvoiceStatus.BESTANKAR.statue
                    }
                )
                WaveRadioButton(
                    modifier = Modifier.fillMaxWidth(),
                    state = state == BaseContract.InvoiceStatus.TASVIYESHODE.statue,
                    title = stringResource(R.string.settled),
                    onStateChange = {
                        state = BaseContract.InvoiceStatus.TASVIYESHODE.statue
                    }
                )

                // This is a display-only note. The callback receives just the status Int, so any
                // exclusion has to happen wherever onConfirmClick is handled.
                Text(
                    text = stringResource(R.string.does_not_include_proforma_invoices),
                    fontWeight = FontWeight.Normal
                )
            }
        },
        onDismissRequest = onClose,
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Reports the current state but does not call onClose, so whether the dialog
                // disappears after confirming is left to the caller.
                IconButton(
                    onClick = {
                        onConfirmClick.invoke(state)
                    },
                    content = {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                )
            }
        },
        modifier = Modifier,
    )
}
