/*
 * Suspending function object that closes the given drawer; it must be invoked from a coroutine.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.DrawerState

class CloseDrawer(val drawerState: DrawerState) : suspend () -> Unit {
    override suspend fun invoke() {
        drawerState.close()
    }
}
