/*
 * Builds the content of a dropdown menu: two invoice items and, after a divider, one item for
 * adding a receive. Each item's onClick is an action object that implements a function type, so it
 * can be passed directly as the handler. All three actions share the same expanded state, so
 * choosing any item does its work and then closes the menu.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

/**
 * Returns a lambda instead of emitting UI, so the caller runs it inside a ColumnScope such as a
 * menu's content slot. New action objects are created each time the lambda runs. The first item
 * uses the NotSell action, which sends issellfactor 0, and the second uses the Sell action, which
 * sends 1.
 */
internal fun FabDropdownMenuContent(
    context: Context,
    screenVM: CustomerDetailScreenVM,
    expanded: MutableState<Boolean>,
    navController: NavController
): @Composable ColumnScope.() -> Unit = {
        DropdownMenuItem(
            text = { Text("فاکتور خرید") },
            onClick = AddInvoiceNotSellAction(context, screenVM, expanded),
            leadingIcon = { Icon(imageVector = Icons.Filled.ShoppingCart, contentDescription = null) },
        )
        DropdownMenuItem(
            text = { Text("فاکتور فروش") },
            onClick = AddInvoiceSellAction(context, screenVM, expanded),
            leadingIcon = { Icon(imageVector = Icons.Filled.Inbox, contentDescription = null) }
        )
        Divider()
        DropdownMenuItem(
            text = { Text("افزودن دریافت") },
            onClick = OpenAddReceiveAction(navController, screenVM, expanded),
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_add_receive),
                    contentDescription = null
                )
            },
        )
}
