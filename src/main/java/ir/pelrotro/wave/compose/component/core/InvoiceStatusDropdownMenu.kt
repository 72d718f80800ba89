/*
 * Renders a read-only dropdown for choosing an invoice status, which can include an extra
 * ALLINVOICE entry, and reports each pick through onChanged. The selection is not stored here; the
 * text field shows whatever selectedInvoiceStatus the caller passes back. When no status is given
 * and ALLINVOICE is off, the first option is reported to the caller once instead of being shown,
 * and the caller is expected to pass it back in.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.compose.infrastructure.BaseContract

import kotlinx.coroutines.delay

@Composable
fun InvoiceStatusDropdownMenu(
    modifier: Modifier = Modifier,
    selectedInvoiceStatus: BaseContract.InvoiceStatus?,
    invoiceStatus: List<BaseContract.InvoiceStatus>,
    allInvoiceStatusOption: Boolean = false,
    onChanged: (invoiceStatus: BaseContract.InvoiceStatus?) -> Unit
) {
    // Copies the caller's list, so the insertion below changes only this local list.
    val defaultOptions = invoiceStatus.toMutableList()

    if (allInvoiceStatusOption) {
        // The extra option is inserted at index 0 so that index 0 can serve as the default below;
        // it is ALLINVOICE, the status that filters stand for all invoices with.
        defaultOptions.add(0, BaseContract.InvoiceStatus.ALLINVOICE)
    }

    // With a null selection and ALLINVOICE on, the field shows ALLINVOICE without calling
    // onChanged.
    val defaultSelected = selectedInvoiceStatus ?: run {
        // With ALLINVOICE off, this composition renders nothing because of the return below.
        if (allInvoiceStatusOption) {
            defaultOptions[0]
        } else {
            // Notify the view that we have an initial selected item
            LaunchedEffect(Unit) {
                delay(300)
                // The effect is keyed on Unit, so it runs once while this call stays in
                // composition. For an empty list, getOrNull reports null.
                onChanged(defaultOptions.getOrNull(0))
            }
            return
        }
    }

    // Kept with remember so the open or closed state survives recomposition.
    var expanded by remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier
    ) {
        // The empty onValueChanged and readOnly mean the shown text changes only through the
        // selection the caller passes in.
        WaveTextField(
            value = getStringWithValue(selectedInvoiceStatus = defaultSelected),
            onValueChanged = { },
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable, enabled = true),
            readOnly = true,
            trailingIcon = {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expanded,
                    )
                }
            },
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            }
        ) {
            // Clicking an item closes the menu before reporting that option; nothing is stored
            // locally.
            defaultOptions.forEach { invoiceStatus ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = getStringWithValue(invoiceStatus),
                            textAlign = TextAlign.Right,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onChanged(invoiceStatus)
                    }
                )
            }
        }
    }
}

/**
 * Maps a status to the label used in both the field and the menu items.
 */
private fun getStringWithValue(
    selectedInvoiceStatus: BaseContract.InvoiceStatus
): String {
    // Every status other than BEDEHKAR, BESTANKAR and ALLINVOICE falls into the last label.
    return when(selectedInvoiceStatus) {
        BaseContract.InvoiceStatus.BEDEHKAR -> "بدهکار"
        BaseContract.InvoiceStatus.BESTANKAR -> "بستانکار"
        BaseContract.InvoiceStatus.ALLINVOICE -> "همه"
        else -> "تسویه شده"
    }
}
