/*
 * Drawer item action that closes the drawer and opens the AllNote route, and can be passed
 * anywhere a () -> Unit click handler is expected.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsDrawerAllNote(
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val drawerState: DrawerState,
) : () -> Unit
{

    override fun invoke() {
        // The close is launched, not awaited, so navigation starts at once while the drawer
        // animates shut.
        coroutineScope.launch { drawerState.close() }
        // The argument segment is the literal text null, not a Kotlin null.
        navController.navigate("AllNote/null")
    }
}
