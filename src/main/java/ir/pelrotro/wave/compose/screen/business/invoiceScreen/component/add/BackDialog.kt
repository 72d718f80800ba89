/*
 * Composable alert that resolves a back press on the invoice screen through AddInvoiceVM and
 * NavController. Its visibility follows showBackConfirm, which every button and a dismiss reset
 * through one shared close lambda. The auto-save choice lives in local state seeded from Setting
 * and is written back only by the save button, before saveInvoice runs. Navigation waits for
 * saveInvoice's callback and happens only when it reports no error, so a failed save leaves the
 * user on the page.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM

/**
 * Asked when leaving an invoice that has rows and auto-save is off: save and leave, leave without
 * saving, or stay. The checkbox turns auto-save on for the next time (only when saving).
 */
@Composable
fun BackDialog(setting: Setting, screenVM: AddInvoiceVM, navController: NavController) {
    val context = LocalContext.current
    // remember keeps the checkbox value across recompositions and reads Setting only when the
    // dialog first enters composition.
    val autoSave = remember { mutableStateOf(setting.autoSaveBackInvoice) }
    // Every exit path calls this first, so the dialog hides before any save or navigation starts.
    val close = { screenVM.showBackConfirm.value = false }

    // Tapping outside or pressing back calls close only, so the user stays on the page and nothing
    // is saved.
    AlertDialog(
        onDismissRequest = close,
        icon = { Icon(Icons.Rounded.Warning, contentDescription = null) },
        title = { Text(text = "هشدار") },
        text = {
            Column {
                Text(text = stringResource(R.string.alrt_back))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = autoSave.value, onCheckedChange = { autoSave.value = it })
                    Text(text = stringResource(R.string.invoice_auto_save))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                setting.autoSaveBackInvoice = autoSave.value
                close()
                screenVM.saveInvoice(context) { _, hasError ->
                    if (!hasError) navController.popBackStack()
                }
            }, content = ComposableSingletonsBackDialogKt.saveButtonText)
        },
        dismissButton = {
            Row {
                // Leaves without saving; the checkbox value is discarded and Setting keeps its old
                // value.
                TextButton(onClick = {
                    close()
                    navController.popBackStack()
                }, content = ComposableSingletonsBackDialogKt.noSaveButtonText)
                // Only hides the dialog; the invoice and the setting stay as they were.
                TextButton(onClick = close, content = ComposableSingletonsBackDialogKt.stayOnPageButtonText)
            }
        }
    )
}
