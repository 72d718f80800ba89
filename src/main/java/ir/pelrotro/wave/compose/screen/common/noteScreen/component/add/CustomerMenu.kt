/*
 * Shows a one-item dropdown for the currently selected customer, and tapping that item dismisses
 * the menu and then calls the clear callback. The menu is always expanded, so the caller hides it
 * by no longer composing this function.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.add

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.compose.model.common.Customer

/**
 * رفع شخص فعلی از لیست مشتری ها
 * */
@Composable
fun CustomerMenu(
    onDismiss: () -> Unit,
    onClear: () -> Unit,
    slctdCustomer: Customer,
) {
    // The box fills the width and aligns its content to the top end, so the dropdown anchors at
    // the end side of the row.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.TopEnd),
    ) {
        // Back presses and outside taps only call onDismiss, and nothing here collapses the menu.
        DropdownMenu(
            expanded = true,
            onDismissRequest = { onDismiss() },
        ) {
            // onDismiss runs before onClear, and a null showName gives an empty label.
            DropdownMenuItem(
                text = { Text(slctdCustomer.showName ?: "") },
                onClick = {
                    onDismiss()
                    onClear()
                },
                leadingIcon = { Icon(Icons.Default.Clear, contentDescription = null) },
            )
        }
    }
}
