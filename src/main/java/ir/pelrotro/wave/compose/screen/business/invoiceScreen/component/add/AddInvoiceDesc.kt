/*
 * Shows an invoice's description in a card and lets the user edit or clear it through a dialog.
 * The description text, the view-mode flag and the sell flag come from the shared view model, so
 * every edit writes straight into vm.invoiceDesc. A local flag controls whether the dialog is
 * open. Below the description, a fixed note from the settings may also be shown.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM

@Composable
fun AddInvoiceDesc(
    vm: AddInvoiceVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // Setting is not remembered, so a new one is built each time this function recomposes; it is
    // only used for the fixed note below.
    val settings = Setting(context)
    // Remembered so the dialog's open state survives recomposition, but it stays local to this
    // composable.
    val showInput = remember { mutableStateOf(false) }
    if (showInput.value) {
        // The dialog opens with the current description. Confirming stores the trimmed text, so a
        // whitespace-only entry becomes empty and the placeholder shows again. The delete button
        // sets it to empty directly.
        WaveInputDialog(
            title = stringResource(R.string.additional_description),
            defVal = vm.invoiceDesc.value,
            icon = Icons.Rounded.Description,
            onCloseClick = { showInput.value = false },
            otherButtons = {
                IconButton(
                    onClick = {
                        showInput.value = false
                        vm.invoiceDesc.value = ""
                    },
                    colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Delete,
                        contentDescription = "",
                    )
                }
            },
            onConfirmClick = {
                showInput.value = false
                vm.invoiceDesc.value = it.trim()
            }
        )
    }
    WaveShadowCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(7.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // An empty description shows the "click to add" string instead of a blank line.
            val addInvoiceDesc =
                vm.invoiceDesc.value.ifEmpty { stringResource(R.string.click_to_add_description) }
            Text(
                text = addInvoiceDesc,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // In view mode the click does nothing, so the dialog can't open.
                        if (!vm.isViewMode.value) {
                            showInput.value = true
                        }
                    }
            )
            // The note appears only when the setting is on and the note for the current sell or
            // buy side is not blank.
            if (settings.showFixDescInvoice && settings.getInvoiceFixDesc(vm.isSell.value)
                    .isNotBlank()
            ) {
                Text(text = settings.getInvoiceFixDesc(vm.isSell.value))
            }
        }
    }
}
