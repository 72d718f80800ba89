/*
 * Builds the entries of a customer-type filter menu: an "all" item, a divider, then buyer, seller
 * and visitor items. Each item gets a click handler object and a checkbox factory, both built from
 * the same screenVM, so clicks and the shown check states go through that view model.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

@Composable
internal fun CustomerTypeSelectorContent(
    screenVM: AllCustomersScreenVM,
    radioButtonModifier: Modifier
) {
    // This 1dp padding is applied to the "all" item only; the other three items use the default
    // modifier.
    val modifier = Modifier.padding(1.dp)
    // In the leadingIcon slot, the trailing () calls the value that AllTypeCheckbox(screenVM)
    // returns, so the icon is drawn inside the slot.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.all)) },
        onClick = AllTypeChecked(screenVM),
        leadingIcon = { AllTypeCheckbox(screenVM)() },
        modifier = modifier
    )
    // The divider sets the "all" choice apart from the three single types below it.
    Divider()
    DropdownMenuItem(
        text = { Text(stringResource(R.string.buyer)) },
        onClick = BuyerTypeChecked(screenVM),
        leadingIcon = { BuyerTypeCheckbox(screenVM)() }
    )
    DropdownMenuItem(
        text = { Text(stringResource(R.string.seller)) },
        onClick = SellerTypeChecked(screenVM),
        leadingIcon = { SellerTypeCheckbox(screenVM)() }
    )
    // Only the visitor checkbox receives radioButtonModifier from the caller.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.visitor)) },
        onClick = VisitorTypeChecked(screenVM),
        leadingIcon = {
            VisitorTypeCheckbox(
                screenVM,
                radioButtonModifier
            )()
        }
    )
}
