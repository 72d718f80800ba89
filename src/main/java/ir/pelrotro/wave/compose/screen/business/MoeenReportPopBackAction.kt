/*
 * Back callback for the report screen that pops the top destination off the navigation back stack.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

internal class MoeenReportPopBackAction(
        private val navController: NavController
): Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
