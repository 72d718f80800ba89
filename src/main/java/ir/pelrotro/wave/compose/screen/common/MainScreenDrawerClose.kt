/*
 * Suspends until the main screen drawer finishes its close animation.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.material3.DrawerState

suspend fun closeMainScreenDrawer(drawerState: DrawerState) {
    drawerState.close()
}
