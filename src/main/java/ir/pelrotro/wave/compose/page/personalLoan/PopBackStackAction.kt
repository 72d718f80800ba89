/*
 * Turns a back-stack pop into a no-argument callback bound to one NavController.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
