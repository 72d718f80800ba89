/*
 * Click callback for a drawer entry that starts closing the drawer and moves Compose navigation to
 * the "esteftaat" route within the current activity.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class EsteftaatDrawerClick(
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val drawerState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        // The close is not awaited, so navigation follows in the same call.
        coroutineScope.launch { drawerState.close() }
        navController.navigate("esteftaat")
    }
}
