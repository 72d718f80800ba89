/*
 * Closes the held drawer state and returns only once the close has finished, so it must be called
 * from a coroutine.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class HeaderCloseDrawerSecond(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
