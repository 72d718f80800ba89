/*
 * Suspends until the given drawer has finished closing, so it must be called from inside a
 * coroutine.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class HeaderCloseDrawerFirst(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
