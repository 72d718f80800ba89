/*
 * Opens the AllLoan route with the selected customer's id and the literal text null as the second
 * path segment.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class OpenAllLoanAction(
    private val navController: NavController,
    private val screenVM: CustomerDetailScreenVM
) : () -> Unit {
    override fun invoke() {
        navController.navigate("AllLoan/${screenVM.selectedCustomer.value?.id}/null")
    }
}
