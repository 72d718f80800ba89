/*
 * Navigation callback that pops the current destination off the given NavController's back stack.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

internal class InvoiceReportBackAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
