/*
 * Renders the invoice list's bottom bar, which has two modes chosen by whether any invoices are
 * selected. With a selection, it shows group-status and cancel actions and a remove button.
 * Without one, it shows the sort menu and an add button. The buttons mostly set flags on
 * InvoiceVM, such as showChangeGroupStatus, showRemoveGroupConfirm and the two ordering booleans,
 * instead of acting directly.
 */
package ir.pelrotro.wave.compose.component.invoice.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.screen.business.InvoiceVM

@Composable
fun InvoiceBottombar(vm: InvoiceVM = hiltViewModel()) {
    // Every mode switch below keys off this one value, so clearing the selection returns the whole
    // bar to its normal mode.
    val showGroupTask = vm.selectedInvoices.isNotEmpty()
    // The context is read here because LocalContext is only readable during composition, while the
    // FAB click runs later, outside it.
    val context = LocalContext.current

    BottomAppBar(
        actions = {
            AnimatedVisibility(showGroupTask) {
                // Opens the group status dialog; deleting stays on the FAB's confirmation step.
                GroupButton {
                    vm.showChangeGroupStatus.value = true
                }
            }

            AnimatedVisibility(showGroupTask) {
                CancelButton {
                    vm.clearSelection()
                }
            }

            AnimatedVisibility(!showGroupTask) {
                OrderButton()
            }

        },

        floatingActionButton = {
            WaveAnimatedContent(targetState = showGroupTask) {
                // The FAB swaps between remove and add with an animated transition keyed on
                // selection mode.
                if (it)
                    RemoveSelectedItemsButton { vm.showRemoveGroupConfirm.value = true }
                else AddItemFab { vm.addNewInvoice(context) }
            }
        }

    )

}

// Sort menu for the invoice list
@Composable
internal fun OrderButton(vm: InvoiceVM = hiltViewModel()) {

    // The menu's open state survives recomposition but resets when the sort button leaves
    // composition, for example while a selection hides it.
    var expanded by remember {
        mutableStateOf(false)
    }

    // The menu anchors to this box around the icon button.
    Box(
        Modifier.wrapContentSize(Alignment.TopStart)
    ) {
        IconButton(
            onClick = { expanded = true }) {
            Icon(
                Icons.OrderBy, "",
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each item flips only its own flag, so name and creation-date ordering can both be on
            // at once, and then closes the menu.
            DropdownMenuItem(onClick = {
                vm.orderByName = !vm.orderByName
                expanded = false
            },
                text = { Text(text = "بر حسب اسم") },
                trailingIcon = {
                    Icon(Icons.AscAZ, "")
                }, leadingIcon = {
                    WaveAnimatedContent(targetState = vm.orderByName) {
                        // The leading icon mirrors the flag's current value, with OrderList shown
                        // when it is on.
                        if (it)
                            Icon(Icons.OrderList, "")
                        else
                            Icon(Icons.OrderList90, "")
                    }
                })
            DropdownMenuItem(onClick = {
                vm.orderByCreateDate = !vm.orderByCreateDate
                expanded = false
            },
                text = { Text(text = "بر حسب زمان ایجاد") },
                trailingIcon = {
                    Icon(Icons.Latest, "")
                }, leadingIcon = {
                    WaveAnimatedContent(targetState = vm.orderByCreateDate) {
                        if (it)
                            Icon(Icons.OrderList, "")
                        else
                            Icon(Icons.OrderList90, "")
                    }
                })
        }
    }

}
