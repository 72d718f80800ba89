/*
 * Callback that pops the navigation back stack once per invocation, ignoring popBackStack's
 * Boolean result.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.navigation.NavController

internal class AddLoanPagePopBack(private val navController: NavController) : () -> Unit {
    override fun invoke(): Unit {
        navController.popBackStack()
    }
}
