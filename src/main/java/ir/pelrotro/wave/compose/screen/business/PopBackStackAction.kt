/*
 * A () -> Unit callback that pops the top destination off navController's back stack.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
