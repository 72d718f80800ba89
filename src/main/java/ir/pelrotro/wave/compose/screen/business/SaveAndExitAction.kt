/*
 * Saves the edited customer off the main thread and leaves the screen once the save returns.
 * Nothing happens when validation fails.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.extension.isValidCustomer
import ir.pelrotro.wave.compose.extension.saveCustomer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class SaveAndExitAction(
    private val screenVM: AddCustomerVM,
    private val context: Context,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Read once, so edits made after the tap are not part of this save.
        val customer = screenVM.customerItem.value
        if (customer.isValidCustomer(context)) screenVM.viewModelScope.launch(Dispatchers.IO) {
            customer.saveCustomer(context, screenVM.customerFirstCashType.value, screenVM.customerRepository)
            // Navigation has to run on the main thread, so this switches back from IO.
            withContext(Dispatchers.Main) { navController.popBackStack() }
        }
    }
}
