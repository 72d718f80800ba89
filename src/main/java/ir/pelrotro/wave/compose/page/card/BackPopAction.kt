/*
 * Navigation action that pops the back stack once per call.
 */
package ir.pelrotro.wave.compose.page.card

import androidx.navigation.NavController

class BackPopAction(private val navController: NavController) : () -> Unit {
    /**
     * .let {} drops the Boolean from popBackStack so invoke returns Unit, as () -> Unit requires.
     */
    override fun invoke() = navController.popBackStack()
        .let {}
}
