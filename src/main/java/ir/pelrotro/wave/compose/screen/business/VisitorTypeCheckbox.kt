/*
 * Draws the VISITOR customer-type checkbox, applying the caller's radioButtonModifier. It shows as
 * checked while the view model's selected types contain VISITOR, and each toggle goes to
 * VisitorTypeCheckedChange.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class VisitorTypeCheckbox(
    val screenVM: AllCustomersScreenVM,
    val radioButtonModifier: Modifier
) {
    @Composable
    operator fun invoke() {
        Checkbox(
            checked = screenVM.selectedCustomerType.contains(BaseContract.CustomerTypes.VISITOR),
            onCheckedChange = VisitorTypeCheckedChange(screenVM),
            modifier = radioButtonModifier
        )
    }
}
