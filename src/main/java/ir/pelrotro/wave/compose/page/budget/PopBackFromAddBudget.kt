/*
 * Wraps a NavController as a no-argument callback that pops its back stack.
 */
package ir.pelrotro.wave.compose.page.budget

import androidx.navigation.NavController

private class PopBackFromAddBudget(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
