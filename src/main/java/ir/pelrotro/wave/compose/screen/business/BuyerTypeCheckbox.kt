/*
 * Draws the BUYER customer-type checkbox. It shows as checked while the view model's selected
 * types contain BUYER, and each toggle goes to BuyerTypeCheckedChange.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class BuyerTypeCheckbox(val screenVM: AllCustomersScreenVM) {
    @Composable
    operator fun invoke() {
        Checkbox(
            checked = screenVM.selectedCustomerType.contains(BaseContract.CustomerTypes.BUYER),
            onCheckedChange = BuyerTypeCheckedChange(screenVM)
        )
    }
}
