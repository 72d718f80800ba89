/*
 * Zero-argument callback that pops the top destination off the NavController back stack.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

class BuyAndSellReportPopBack(
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
