/*
 * Wraps a DrawerState as a suspend function value that, when invoked, closes that drawer.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class ItemsDrawerCloseDrawerFifth(private val drawerState: DrawerState) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the close animation finishes or is cancelled.
        drawerState.close()
    }
}
