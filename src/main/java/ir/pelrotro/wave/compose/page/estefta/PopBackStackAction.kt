/*
 * When invoked, pops the top destination off the given NavController's back stack.
 */
package ir.pelrotro.wave.compose.page.estefta

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
