/*
 * Shows a delete confirmation whose checkbox state lives only inside this composable and is handed
 * to the caller just when the confirm button is pressed.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.WaveCheckbox

/**
 * Confirm dialog for deleting the selected invoices. The caller gets one flag that says whether
 * the linked receipts or payments should be removed too. Closing, cancelling or dismissing only
 * calls onDismiss.
 */
@Composable
fun GroupRemoveDialog(
    sell: Boolean,
    onDismiss: () -> Unit,
    onConfirmClick: (removeReceipts: Boolean) -> Unit
) {
    // The checkbox starts unchecked at first composition; remember keeps it across recompositions
    // but not across configuration changes.
    val rmvRcvs = remember { mutableStateOf(false) }
    // Chosen once from sell and reused in both the confirm label and the checkbox label, so the
    // two always name the same kind of record.
    val rcv = if (sell) "دریافتی" else "پرداختی"
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirmClick(rmvRcvs.value) }) {
                // The label reads the same state that onConfirmClick receives, so the button text
                // changes as soon as the box is toggled.
                Text(
                    if (rmvRcvs.value) "حذف فاکتورها و " + rcv else "حذف فاکتورها",
                    color = MaterialTheme.colorScheme.error
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("کنسل") }
        },
        icon = { Icon(Icons.Default.Delete, null) },
        title = { Text("حذف این فاکتورها؟") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Right alignment suits the right-to-left message while the dialog keeps the
                // ambient layout direction.
                Text(
                    "از حذف فاکتورهای انتخابی اطمینان دارید؟",
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right
                )
                // Only the checkbox row is forced to right-to-left, whatever the device locale.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    WaveCheckbox(
                        Modifier.fillMaxWidth(),
                        rcv + "\u200cهای فاکتور نیز حذف شوند.",
                        rmvRcvs.value,
                        onCheckedChange = { rmvRcvs.value = it }
                    )
                }
            }
        }
    )
}
