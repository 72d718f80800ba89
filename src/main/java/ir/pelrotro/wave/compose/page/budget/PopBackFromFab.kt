/*
 * Gives a parameterless callback that pops the held NavController's back stack when invoked.
 */
package ir.pelrotro.wave.compose.page.budget

import androidx.navigation.NavController

private class PopBackFromFab(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
