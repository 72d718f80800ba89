/*
 * Closes the Material 3 drawer, suspending until its close animation ends.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import androidx.compose.material3.DrawerState

suspend fun closeDrawer(drawerState: DrawerState) {
        drawerState.close()
}
