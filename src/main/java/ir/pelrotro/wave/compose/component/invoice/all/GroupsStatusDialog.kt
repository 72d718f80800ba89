/*
 * Shows a dialog where the user picks one of three invoice status codes and passes the picked code
 * to a callback. The choice lives in one remembered int state that starts at Invoice.TASVIYESHODE.
 * Each radio button writes its own constant into that state. The confirm button reads the current
 * value and hands it to onConfirmClick. Dismissing the dialog calls onClose instead.
 */
package ir.pelrotro.wave.compose.component.invoice.all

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.model.business.Invoice

@Composable
fun GroupsStatusDialog(onClose: () -> Unit, onConfirmClick: (Int) -> Unit) {
    // remember keeps the choice across recompositions only while the dialog stays in composition,
    // so each fresh showing starts again at TASVIYESHODE.
    val value = remember { mutableIntStateOf(Invoice.TASVIYESHODE) }
    // A dismiss request, such as a back press or an outside tap, calls only onClose and reports no
    // status.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Confirming only reports the value and never calls onClose, so the caller must
                // hide the dialog itself.
                IconButton(
                    onClick = {
                        onConfirmClick(value.intValue)
                    }
                ) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
        },
        icon = {
            Icon(Icons.Default.Edit, contentDescription = null)
        },
        title = {
            Text("تغییر وضعیت")
        },
        text = {
            Column(
                modifier = Modifier.padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The Column aligns its children to End and this Text also uses TextAlign.End, so
                // wrapped lines stay flush with the right edge.
                Text(
                    "تغییر وضعیت فاکتورهای انتخاب شده به",
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End
                )
                // Each button is selected when the state equals its constant. A click writes that
                // constant, the state change recomposes all three buttons, and each one compares
                // itself against the new value.
                WaveRadioButton(
                    selected = value.intValue == Invoice.BEDEHKAR,
                    label = "بدهکار",
                    onClick = { value.intValue = Invoice.BEDEHKAR }
                )
                WaveRadioButton(
                    selected = value.intValue == Invoice.BESTANKAR,
                    label = "بستانکار",
                    onClick = { value.intValue = Invoice.BESTANKAR }
                )
                WaveRadioButton(
                    selected = value.intValue == Invoice.TASVIYESHODE,
                    label = "تسویه شده",
                    onClick = { value.intValue = Invoice.TASVIYESHODE }
                )
                // This note is placed after the options, so it reads below the three choices.
                Text(
                    ".شامل پیش‌فاکتورها نمی شود",
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End
                )
            }

        },
    )
}
