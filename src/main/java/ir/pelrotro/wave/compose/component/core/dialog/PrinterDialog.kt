/*
 * Shows a print-options dialog that collects a printer type and two yes/no flags and hands them to
 * the caller on confirm. Three saveable state holders carry the choices. The radio buttons and
 * checkboxes write to them, and the confirm button reads all three at once into onConfirmClick.
 * Dismissing the dialog only calls onCloseClick, and nothing here hides the dialog on confirm, so
 * the caller controls when it is shown.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.WaveRadioButton

@Composable
fun PrinterDialog(
    onCloseClick: () -> Unit,
    onConfirmClick: (PrinterType, Boolean, Boolean) -> Unit,
    isShowDescInInvoice: Boolean = true
) {
    // Choices are kept with rememberSaveable so they survive recomposition and configuration
    // changes; PDF is preselected and both flags start as true.
    val through = rememberSaveable { mutableStateOf(PrinterType.PDF) }
    val notes = rememberSaveable { mutableStateOf(true) }
    val accountAddress = rememberSaveable { mutableStateOf(true) }
    // Back press or a tap outside triggers onDismissRequest, which reports only the close and
    // drops the current selections.
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                IconButton(
                    content = printerApprovedIcon,
                    onClick = {
                        onConfirmClick(
                            through.value,
                            notes.value,
                            accountAddress.value
                        )

                    }
                )
            }
        },
        title = printerReadItLabel,
        icon = printerPrintIcon,
        text = {
            Column(modifier = Modifier
                .padding(5.dp)
                .fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(
                    7.dp
                )
            ) {
                // Hiding the checkboxes does not reset the flags, so confirm still passes their
                // current values, which stay true unless they were toggled while shown.
                if (isShowDescInInvoice) {
                    // Each click negates the current flag, so two taps bring it back to where it
                    // started.
                    WaveRtlCheckbox(
                        text = stringResource(
                            id = R.string.show_notes_in_invoice_and_payments
                        ),
                        isChecked = notes.value,
                        onClick = {
                            notes.value = !notes.value
                        }
                    )
                    WaveRtlCheckbox(
                        text = stringResource(
                            id = R.string.show_address_of_account
                        ),
                        isChecked = accountAddress.value,
                        onClick = {
                            accountAddress.value = !accountAddress.value
                        }
                    )

                    // The divider separates the flags from the printer list and is drawn only when
                    // the flags are.
                    HorizontalDivider()
                }
                // The five radio buttons form a single-choice group through the shared state. Each
                // one is selected when that state equals its PrinterType and sets that value on
                // click, so picking one deselects the others.
                WaveRadioButton(
                    selected = through.value == PrinterType.PDF,
                    label = stringResource(
                        id = R.string.pdf_normal_printers
                    ),
                    lg = true,
                    onClick = {
                        through.value = PrinterType.PDF
                    }
                )
                WaveRadioButton(
                    selected = through.value == PrinterType.All_MOBILE_PRINTERS,
                    label = stringResource(
                        id = R.string
                            .all_bluetooth_printers
                    ),
                    lg = true,
                    onClick = {
                        through.value = PrinterType.All_MOBILE_PRINTERS
                    }
                )
                WaveRadioButton(
                    selected = through.value == PrinterType.BIXOLON,
                    label = stringResource(
                        id = R.string
                            .bixolon_printers
                    ),
                    lg = true,
                    onClick = { through.value = PrinterType.BIXOLON }
                )
                WaveRadioButton(
                    selected = through.value == PrinterType.UROVO,
                    label = stringResource(
                        id = R.string
                            .urovo_printers
                    ),
                    lg = true,
                    onClick = { through.value = PrinterType.UROVO }
                )
                WaveRadioButton(
                    selected = through.value == PrinterType.WIFI_MOBILE_PRINTERS,
                    label = stringResource(
                        id = R.string.wifi_interface
                    ),
                    lg = true,
                    onClick = {
                        through.value = PrinterType.WIFI_MOBILE_PRINTERS
                    }
                )

            }
        }
    )
}
