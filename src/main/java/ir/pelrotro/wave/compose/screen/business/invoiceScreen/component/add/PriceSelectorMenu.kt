/*
 * Shows a dropdown of product prices and passes the one the user taps back to the caller. Each row
 * shows a price and its default discount, both formatted through Extra.seRaghmBandi. Tapping a row
 * only calls onSelect and does not close the menu, so the caller decides when it goes away.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.ProductPrice

@Composable
fun PriceSelectorMenu(
    priceList: List<ProductPrice>,
    onDismiss: () -> Unit,
    onSelect: (ProductPrice) -> Unit
) {
    // Because expanded is always true, the menu stays open as long as it is composed. The caller
    // hides it by no longer composing it after onDismiss or onSelect.
    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismiss
    ) {
        // Adds one row per price, in list order. An empty list opens an empty menu.
        priceList.forEach { price ->
            DropdownMenuItem(
                text = {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Right,
                        text = stringResource(R.string.price) + ": " + Extra.seRaghmBandi(price.price_price) + "    " + stringResource(
                            R.string.discount
                        ) + ": " + Extra.seRaghmBandi(price.price_def_discount),
                    )
                },
                onClick = { onSelect(price) },
                trailingIcon = {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            )
        }
    }
}
