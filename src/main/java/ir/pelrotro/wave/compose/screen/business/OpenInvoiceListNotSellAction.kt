/*
 * Opens the invoiceList route filtered by the selected customer's id with sell=0; it differs from
 * OpenInvoiceListSellAction only in that flag.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class OpenInvoiceListNotSellAction(
    private val navController: NavController,
    private val screenVM: CustomerDetailScreenVM
) : () -> Unit {
    override fun invoke() {
        navController.navigate("invoiceList?customer=${screenVM.selectedCustomer.value?.id}&sell=0")
    }
}
