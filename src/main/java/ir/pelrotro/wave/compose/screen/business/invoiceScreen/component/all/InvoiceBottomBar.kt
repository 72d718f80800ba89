/*
 * Bottom bar for the invoice list, driven entirely by AllInvoicesScreenVM. When any invoice is
 * selected, the bar switches to group mode: the actions become delete, share-status and
 * change-status buttons, and the floating area shows a count-and-total summary. Otherwise it shows
 * the sort menu and an add button that navigates to the addInvoice route. The group buttons only
 * raise flags on the ViewModel, and both composables obtain it through hiltViewModel(), so under
 * the same owner they share one instance.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM

@Composable fun InvoiceBottomBar(navController: NavController, screenVM: AllInvoicesScreenVM = hiltViewModel()){
    // This one boolean toggles every action slot and the floating area; an empty selection means
    // normal mode.
    val groupSelected = screenVM.selectedInvoices.isNotEmpty()
    val context = LocalContext.current
    BottomAppBar(
        actions = {
            AnimatedVisibility(groupSelected) {
                // The lambda is remembered per screenVM, so recompositions reuse it; it only sets
                // showRemoveGroupConfirm and never deletes anything itself.
                IconButton(remember(screenVM) { { screenVM.showRemoveGroupConfirm.value = true } }){
                    Icon(
                        painterResource(id = R.drawable.rounded_delete_forever_24),
                        "lkjldkjl"
                    )
                }
            }
            AnimatedVisibility(visible = groupSelected) {
                TextButton(onClick = remember(screenVM) { { screenVM.showShareGroupStatus.value = true} }) { Text(stringResource(id = R.string.share_status)) }
            }
            AnimatedVisibility(groupSelected) {
                TextButton(onClick = remember(screenVM) { { screenVM.showChangeGroupStatus.value = true} }) { Text(text = stringResource(id = R.string.change_status)) }
            }
            AnimatedVisibility(!groupSelected) {
                // The sort menu is offered only outside group mode, so choosing a sort order and
                // acting on a selection never appear together.
                OrderButton()
            }
        },
        floatingActionButton = {
            WaveAnimatedContent(targetState = groupSelected) { groupMode ->
                if (groupMode){
                    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                        // Keyed on the selection size, so the summary animates whenever the count
                        // changes. Each payableRemaining is converted to Double before summing;
                        // for example, two invoices with 1500 and 2500 give the count 2 on the
                        // first line and Extra.seRaghmBandi(4000.0) on the second.
                        WaveAnimatedContent(targetState = screenVM.selectedInvoices.size) {
                            // count of selected invoices and the sum of their payable remaining
                            Text("$it ${stringResource(id = R.string.invoice)}\n" +
                                    Extra.seRaghmBandi(screenVM.selectedInvoices.sumOf { item -> item.invoice.payableRemaining.toDouble() }),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                } else FloatingActionButton (remember(screenVM, navController) {{
                    // The remember keys exclude isSellInvocie and invoiceCustomerId, but both are
                    // read at click time, so the route stays current. For example, a sell invoice
                    // with customer 7 gives "addInvoice?sell=1&customerId=7", and a purchase
                    // invoice with no customer gives "addInvoice?sell=0".
                    navController.navigate("addInvoice?sell=${if (screenVM.isSellInvocie.value) 1 else 0}${if (screenVM.invoiceCustomerId.value != null) "&customerId=${screenVM.invoiceCustomerId.value}" else ""}")
                } }){
                    Icon(painter = painterResource(id = R.drawable.rounded_add_24), contentDescription = "dlkjflk")
                }
            }

        }
    )
}

@Composable fun OrderButton(screenVM: AllInvoicesScreenVM = hiltViewModel()){
    // Menu open state is local to this composable, so it is lost whenever OrderButton leaves
    // composition, such as when group mode hides it.
    var expanded by remember{
        mutableStateOf(false)
    }
    val context = LocalContext.current
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
        IconButton(onClick = remember { {expanded = true} }) {
            Icon(painterResource(id = R.drawable.rounded_filter_list_24), contentDescription = "FIlter")
        }
        DropdownMenu(expanded = expanded, onDismissRequest = remember { { expanded = false } }) {
            // Clicking the item row sorts and closes the menu, while clicking its radio button
            // only calls changeOrder(true, context) and leaves the menu open.
            DropdownMenuItem(
                text = { Text("تاریخ صدور") },
                onClick = remember(screenVM, context) { {screenVM.changeOrder(true, context); expanded = false} },
                leadingIcon = { RadioButton(selected = screenVM.orderByDate.value, onClick = remember(screenVM, context) { { screenVM.changeOrder(true, context) } }) },
                trailingIcon = { Icon(painterResource(id = R.drawable.outline_calendar_today_24), contentDescription = null) }
            )
            // This radio shows the inverse of orderByDate, so exactly one of the two radios
            // appears selected; the item passes false to changeOrder.
            DropdownMenuItem(
                text = { Text("شماره فاکتور") },
                onClick = remember(screenVM, context) { {screenVM.changeOrder(false, context); expanded = false} },
                leadingIcon = { RadioButton(selected = !screenVM.orderByDate.value, onClick = remember(screenVM, context) { { screenVM.changeOrder(false, context) } }) },
                trailingIcon = { Icon(painterResource(id = R.drawable.outline_email_24), contentDescription = null) }
            )
        }
    }
}
