/*
 * Navigates to the AddEditReceive route with true as its path argument and the selected customer's
 * id as a query parameter, then closes the menu.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class OpenAddReceiveAction(
    private val navController: NavController,
    private val screenVM: CustomerDetailScreenVM,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With no selected customer, the id is inserted into the route as the text null.
        navController.navigate("AddEditReceive/true?customerId=${screenVM.selectedCustomer.value?.id}")
        expanded.value = false
    }
}
