/*
 * Calls popBackStack on the given NavController whenever invoked, as a no-argument callback.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

class PopBackAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }

}
