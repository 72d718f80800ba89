/*
 * Holds one composable lambda that renders the about-us screen, kept in an object so a destination
 * registration can pass the same instance each time.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ir.pelrotro.wave.compose.screen.other.AboutUsScreen

object ComposableSingletonsOtherRoutesKt {

    // Shared content of the about-us destination
    internal val aboutUsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AboutUsScreen()
    }
}
