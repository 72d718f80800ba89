/*
 * Action that pops the current destination off the navigation back stack.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
