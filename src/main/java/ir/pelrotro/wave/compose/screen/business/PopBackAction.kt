/*
 * Wraps NavController.popBackStack as a no-argument callback for click handlers.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

class PopBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
