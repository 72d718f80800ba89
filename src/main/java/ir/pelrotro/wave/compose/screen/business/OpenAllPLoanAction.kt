/*
 * Navigates to the AllPLoan route with the selected customer's id as its path segment; a missing
 * customer yields the segment null.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class OpenAllPLoanAction(
    private val navController: NavController,
    private val screenVM: CustomerDetailScreenVM
) : () -> Unit {
    override fun invoke() {
        navController.navigate("AllPLoan/${screenVM.selectedCustomer.value?.id}")
    }
}
