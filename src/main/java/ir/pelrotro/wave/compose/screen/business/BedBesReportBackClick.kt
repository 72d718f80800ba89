/*
 * Function object that pops the top entry off the given NavController's back stack when invoked.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

class BedBesReportBackClick(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        popBack()
    }

    private fun popBack() {
        navController.popBackStack()
    }
}
