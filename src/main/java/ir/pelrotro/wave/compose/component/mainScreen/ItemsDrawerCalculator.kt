/*
 * Drawer item action that closes the drawer and navigates to the calculator route.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsDrawerCalculator(
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val drawerState: DrawerState,
) : () -> Unit
{

    override fun invoke() {
        // The close is fired without waiting, so navigation and the drawer animation overlap.
        coroutineScope.launch { drawerState.close() }
        // Passes 0 as the route argument.
        navController.navigate("Calculator/0")
    }
}
