/*
 * Opens SearchReceive for the selected customer, with fromDate and toDate taken from the first and
 * second elements of Extra.getFromToThisYear.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class OpenSearchReceiveAction(
    private val navController: NavController,
    private val screenVM: CustomerDetailScreenVM
) : () -> Unit {
    override fun invoke() {
        // getFromToThisYear is called twice here, once for each bound of the date range.
        navController.navigate("SearchReceive?customer=${screenVM.selectedCustomer.value?.id}&fromDate=${Extra.getFromToThisYear()[0]}&toDate=${Extra.getFromToThisYear()[1]}")
    }
}
