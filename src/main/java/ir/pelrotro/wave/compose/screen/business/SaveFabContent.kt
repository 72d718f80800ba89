/*
 * Draws a floating action button with a check icon. Its click validates and saves the customer,
 * then pops the screen through SaveAndExitAction.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class SaveFabContent(
    private val screenVM: AddCustomerVM,
    private val context: Context,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // A new SaveAndExitAction is built on each composition. It holds only the view model, the
        // context and the NavController.
        FloatingActionButton(
            onClick = SaveAndExitAction(
                screenVM = screenVM,
                context = context,
                navController = navController,
            ),
            content = { Icon(Icons.Default.Check, contentDescription = "Add") }
        )
    }
}
