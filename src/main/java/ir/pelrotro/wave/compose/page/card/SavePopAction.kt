/*
 * Pops the back stack when invoked; .let {} turns the Boolean result into Unit.
 */
package ir.pelrotro.wave.compose.page.card

import androidx.navigation.NavController

class SavePopAction(private val navController: NavController) : () -> Unit {
    override fun invoke() =
        navController.popBackStack()
            .let {}
}
