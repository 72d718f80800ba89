/*
 * Shows a padded row of three equal-width cards, each holding a dashboard button. One button opens
 * a route on the passed NavController, and one starts the product activity. The third toggles a
 * dropdown that starts the invoice editor in one of two modes. Only the invoice shortcut holds
 * state: a remembered flag saying whether its menu is open.
 */
package ir.pelrotro.wave.compose.component.mainScreen.business

import android.content.Intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.DashboardCustomize
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PostAdd
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddProductActivity
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardButton

@Deprecated("not used")
@Composable
fun ShortcutsCard(navController: NavController) {
    // The context is read here during composition, because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // This single modifier is passed to all three buttons, so each fills its card's width with the
    // same inner padding.
    val modifiers = Modifier
        .fillMaxWidth()
        .padding(12.dp)

    Row(
        modifier = Modifier
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Giving every card weight 1f splits the row's width into equal thirds, whatever the label
        // lengths.
        WaveCard(Modifier.weight(1f)) {
            AddInvoiceShortcut(modifiers)
        }
        WaveCard(Modifier.weight(1f)){
            DashboardButton(
                modifiers,
                "شخص جدید",
                icon = Icons.Rounded.PersonAdd,
            ) {
                // The route string must match a destination in the controller's graph; Navigation
                // throws IllegalArgumentException for an unknown route.
                navController.navigate("AddCustomer")
            }
        }
        WaveCard(Modifier.weight(1f)){
            DashboardButton(
                modifiers,
                "محصول جدید",
                icon = Icons.Rounded.DashboardCustomize,
            ) {
                // No extras are attached, so the product activity starts with an empty extras
                // bundle.
                context.startActivity(
                    Intent(
                        context,
                        AddProductActivity::class.java,
                    ),
                )
            }
        }
    }

}

@Composable
private fun AddInvoiceShortcut(modifiers: Modifier) {
    // The remembered flag survives recomposition but resets to closed when this shortcut leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    DashboardButton(
        modifiers,
        "فاکتور جدید",
        icon = Icons.Rounded.PostAdd,
    ) {
        // The click toggles rather than sets the flag, so a second tap on the button closes an
        // open menu.
        expanded = !expanded
    }
    // A tap outside the menu or a back press calls onDismissRequest, which clears the flag so the
    // menu can reopen on the next tap.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
    ) {
        // The first item opens the editor with issellfactor 0 (buy invoice), the second with 1
        // (sale invoice).
        DropdownMenuItem({ Text("فاکتور خرید") },
            {
                context.startActivity(
                    Intent(
                        context,
                        AddInvoiceActivity::class.java,
                    ).apply {
                        putExtra("issellfactor", 0)
                        // Both items send isnew as true; they differ only in the issellfactor
                        // value.
                        putExtra("isnew", true)
                    },
                )
                // The flag is cleared after launching, so the menu is closed when the user comes
                // back to this screen.
                expanded = false
            },
            leadingIcon = { Icon(Icons.Rounded.ShoppingCart, null) },
        )
        DropdownMenuItem({ Text("فاکتور فروش") },
            {
                context.startActivity(
                    Intent(
                        context,
                        AddInvoiceActivity::class.java,
                    ).apply {
                        putExtra("issellfactor", 1)
                        putExtra("isnew", true)
                    },
                )
                expanded = false
            },
            leadingIcon = { Icon(Icons.AutoMirrored.Rounded.ReceiptLong, null) },
        )
    }
}
