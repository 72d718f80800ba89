package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Saves and leaves only when validation passes. Otherwise the screen stays open.
 */
class SaveAndExitAction(
    private val screenVM: AddCustomerVM,
    private val context: Context,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Validation takes a context, so any feedback it gives can be shown on this screen.
        if (screenVM.isValidCustomer(context)) {
            screenVM.saveCustomer(context)
            // Pops only after saveCustomer returns, so the screen closes after the save has been
            // started.
            navController.popBackStack()
        }
    }
}
