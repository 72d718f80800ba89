/*
 * Wraps a NavController as a no-argument callback that pops its back stack each time it is
 * invoked.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
