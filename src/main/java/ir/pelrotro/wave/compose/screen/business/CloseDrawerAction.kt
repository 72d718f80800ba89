/*
 * A suspending callback that closes the given Material 3 drawer; the scope argument goes unused.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class CloseDrawerAction(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
